/*
 * Generic request whose command is fixed at construction. Its body is exactly the entries passed
 * to the constructor or added later with addParam.
 */
package com.lornelio.qizhi.net.protocol.request;

import com.lornelio.qizhi.net.codec.AppClientCommand;

import java.util.Map;

/**
 * @Description: 通用请求(只需要设置命令)
 */
public class SimpleRequest extends AbstractRequest {
    private AppClientCommand command;

    public SimpleRequest(AppClientCommand command) {
        this.command = command;
    }

    /**
     * A null map leaves the body empty; otherwise entries are copied into paramMap at
     * construction.
     */
    public SimpleRequest(AppClientCommand command, Map params) {
        this.command = command;
        if (params != null) {
            this.paramMap.putAll(params);
        }
    }

    public void addParam(String key, Object value) {
        paramMap.put(key, value);
    }

    /**
     * Left empty because entries are placed directly in paramMap, so nothing is overwritten at
     * build time.
     */
    @Override
    public void setParamMap() {

    }

    @Override
    public int getCommand() {
        // Throws NullPointerException if the request was constructed with a null command.
        return command.getIndex();
    }

    @Override
    public String toString() {
        return "SimpleRequest{" +
                "command=" + command +
                "} " + super.toString();
    }
}
