/*
 * Binds each PlanModel to a row and rebuilds its chips from getPricing() on every bind. The
 * selection lives in the adapter as the index pair selectedPlan and selectedPricing, not in the
 * chips. Bind derives each chip's checked state from that pair. A chip click updates the pair,
 * rebinds the affected rows and reports the plan and pricing to the listener.
 */
package com.selreto.manager.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.selreto.manager.R;
import com.selreto.manager.model.PlanModel;
import com.selreto.manager.model.PricingModel;

import java.util.List;
import java.util.Locale;

/**
 * Lists the subscription plans, each with a chip per duration. One duration of one plan can be
 * picked at a time; the pick goes to the listener.
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {

    public interface OnPlanSelectedListener {
        void onPlanSelected(PlanModel selectedPlan, PricingModel selectedPricing);
    }

    private final List<PlanModel> plans;
    private final OnPlanSelectedListener listener;
    /**
     * NO_POSITION in both fields means nothing is picked yet, so no chip starts checked.
     */
    private int selectedPlan = RecyclerView.NO_POSITION;
    private int selectedPricing = RecyclerView.NO_POSITION;

    public PlanAdapter(List<PlanModel> plans, OnPlanSelectedListener listener) {
        this.plans = plans;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlanModel plan = plans.get(position);
        holder.tvPlanName.setText(plan.getName());
        holder.tvDescription.setText(plan.getDescription());
        holder.tvOfferTag.setVisibility(plan.isHasOffer() ? View.VISIBLE : View.GONE);
        holder.tvOfferTag.setText(plan.getOfferTag());

        // Holders are reused, so the chips of the plan bound earlier are removed before this
        // plan's chips are added.
        holder.durations.removeAllViews();
        List<PricingModel> pricing = plan.getPricing();
        if (pricing == null) {
            return;
        }
        for (int i = 0; i < pricing.size(); i++) {
            PricingModel duration = pricing.get(i);
            // With an offer each chip shows the discounted price, otherwise the regular one,
            // formatted with two decimals in the device locale.
            double price = plan.isHasOffer() ? duration.getDiscountedPrice() : duration.getPrice();
            Chip chip = new Chip(holder.itemView.getContext());
            chip.setCheckable(true);
            chip.setText(String.format(Locale.getDefault(), "%s · ₹%.2f", duration.getDurationName(), price));
            chip.setChecked(position == selectedPlan && i == selectedPricing);
            final int index = i;
            chip.setOnClickListener(v -> {
                int previous = selectedPlan;
                // The holder's position is read at click time. Moving from plan 0 to a chip of
                // plan 2 rebinds rows 0 and 2, while choosing another chip in the same plan
                // rebinds only that row.
                selectedPlan = holder.getAdapterPosition();
                selectedPricing = index;
                if (previous != RecyclerView.NO_POSITION && previous != selectedPlan) {
                    notifyItemChanged(previous);
                }
                notifyItemChanged(selectedPlan);
                listener.onPlanSelected(plan, duration);
            });
            holder.durations.addView(chip);
        }
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPlanName, tvDescription, tvOfferTag;
        final ChipGroup durations;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPlanName = itemView.findViewById(R.id.tvPlanName);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvOfferTag = itemView.findViewById(R.id.tvOfferTag);
            durations = itemView.findViewById(R.id.layoutActions);
        }
    }
}
