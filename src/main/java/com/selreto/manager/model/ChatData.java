/*
 * One page of driver messages with its total count, page number and page size.
 */
package com.selreto.manager.model;

import java.util.List;

public class ChatData {
    public int total;
    public int page;
    public int limit;
    public List<DriverMessage> messages;
}
