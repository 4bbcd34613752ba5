// Stand-in for Baidu's LocationClientOption (library not served here): an empty options token for
// LocationClient.setLocOption; the stand-in client has nothing to configure.
package com.baidu.location;

public class LocationClientOption {
}
