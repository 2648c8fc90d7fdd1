/*
 * Credentials type with no members, handed as-is to each data source ping.
 */
package unified.vpn.sdk;

public class VpnServiceCredentials {
}
