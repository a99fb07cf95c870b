/*
 * Turns a numeric result code into a user-facing Chinese message. The lookup table is chosen by
 * the operation that produced the code: login, SMS login, phone code sending, registration or
 * password change. getErrorMessage dispatches on the CodeState value to one private switch per
 * operation, and no state is kept. The same number means different things in each table, so
 * callers must pass the matching CodeState.
 */
package com.ralsania.ximoqu.ximoqu.utils;

public class ErrorCodeUtils {

  public enum CodeState {
    LOGIN,
    LOGINMESSAGE,
    PHONECODE,
    REGISTER,
    CHANGEPASSWORD
  }

  public static String getErrorMessage(CodeState codeState, int code) {
    switch (codeState) {
      case LOGIN:
        return showLogin(code);
      case LOGINMESSAGE:
        return showLoginEms(code);
      case PHONECODE:
        return showPhoneCode(code);
      case REGISTER:
        return showRegister(code);
      case CHANGEPASSWORD:
        return showChangePassword(code);
    }
    // Reached only if a new enum value lacks a case above; a null codeState throws
    // NullPointerException at the switch instead.
    return "";
  }

  private static String showChangePassword(int code) {
    switch (code) {
      case 1:
        return "用户ID不正确";
      case 2:
        return "手机号不正确";
      case 4:
        return "验证码不正确";
      case 5:
        return "新密码不正确";
      case 6:
        return "手机号不是登录的手机号码";
      case 7:
        return "新密码与原来的密码相同";
      case 8:
        return "修改失败";
      case 9:
        return "没有此用户";
      default:
        return "";
    }
  }

  /**
   * Unlike the other tables, an unknown code here falls back to a generic login-failed message
   * rather than an empty string.
   */
  private static String showLogin(int code) {
    switch (code) {
      case 1:
        return "电话号错误";
      case 4:
        return "登录密码为空";
      case 5:
        return "用户不存在";
      case 6:
        return "登录密码错误";
      case 7:
        return "用户账号已冻结请联系管理员";
      default:
        return "登录失败";
    }
  }

  private static String showLoginEms(int code) {
    switch (code) {
      case 1:
        return "电话号错误";
      case 2:
        return "手机验证码错误";
      case 4:
        return "用户不存在";
      case 6:
        return "用户账号已冻结请联系管理员";
      default:
        return "";
    }
  }

  /**
   * Cases are not in numeric order; an unlisted code such as 104 returns an empty string.
   */
  private static String showPhoneCode(int code) {
    switch (code) {
      case 101:
        return "验证失败";
      case 102:
        return "手机号码格式不正确";
      case 107:
        return "Ip受限";
      case 109:
        return "帐号被锁定";
      case 110:
        return "手机号发送频率持续过高，黑名单屏蔽数日";
      case 120:
        return "系统升级";
      case 103:
        return "会员级别不够";
      case 108:
        return "手机号码发送太频繁，请换号或隔天再发";
      case 99:
        return "接口秘钥错误";
      default:
        return "";
    }
  }

  private static String showRegister(int code) {
    switch (code) {
      case 1:
        return "电话号错误";
      case 2:
        return "手机验证码错误";
      case 6:
        return "接口秘钥不正确";
      case 3:
        return "没有同意用户守则";
      case 4:
        return "用户已经注册";
      case 5:
        return "注册失败";
      case 7:
        return "登录密码未填写";
      default:
        return "";
    }
  }

}
