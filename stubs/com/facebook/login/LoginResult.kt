// Stand-in for Facebook Login's result (facebook-login can't run here, see LoginManager): the signed-in
// Facebook access token. The stand-in LoginManager never makes one.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
