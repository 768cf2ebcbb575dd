package app.rx.model;

/**
 * RxBus 事件内容（无数据）
 */
public class Stub {
}
