/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (utils/okgo/adapt/AnalysisParams): options a CallAdapter receives. isAsync chooses between
 * Call.execute(Callback) (true) and the blocking Call.execute() (false, the default: the project
 * subscribes its observables on Schedulers.io()).
 */
package com.lzy.okgo.adapter;

public class AdapterParam {
    public boolean isAsync = false;

    public AdapterParam() {
    }
}
