package app.data.dashboard;

/**
 * 空对象
 */
@SuppressWarnings("DefaultFileTemplate")
public final class Placeholder {

}
