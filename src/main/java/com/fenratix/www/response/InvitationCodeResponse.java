package com.fenratix.www.response;

/**
 * Reply of user/queryInvitationCode; data is the user's own invitation code.
 */
public class InvitationCodeResponse extends BaseResponse<String> {
}
