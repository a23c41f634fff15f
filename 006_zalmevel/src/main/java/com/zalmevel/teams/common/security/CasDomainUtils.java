package com.zalmevel.teams.common.security;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Whether two addresses belong to one site: their hosts share the root domain, the registered
 * name under a domain root (a.example.com and b.example.com share example.com; under the root
 * com.cn, x.a.com.cn and y.a.com.cn share a.com.cn). More roots come from the setting
 * weaver.cas.custom.domain.root.
 */
public class CasDomainUtils {

    /**
     * Copy-on-write, because addDomainRoots may add roots while other threads compare domains.
     */
    private static final Set<String> DOMAIN_ROOTS = new CopyOnWriteArraySet<>(Set.of("com.cn", "net.cn", "org.cn", "gov.cn"));

    /**
     * Adds roots given as "a.b,c.d".
     */
    public static void addDomainRoots(String roots) {
        // A null argument throws. Blank entries are skipped, and roots are lower-cased to match
        // the lower-cased hosts.
        for (String root : roots.split(",")) {
            if (!root.trim().isEmpty()) {
                DOMAIN_ROOTS.add(root.trim().toLowerCase());
            }
        }
    }

    /**
     * Each argument is a URL or a bare host name.
     */
    public static boolean isSameDomainName(String first, String second) throws MalformedURLException {
        return rootDomain(host(first)).equals(rootDomain(host(second)));
    }

    private static String host(String address) throws MalformedURLException {
        // With "://", the URL parser takes the host. Otherwise the host is the text before the
        // first '/' or ':', so "a.example.com:8080/x" gives "a.example.com".
        String host = address.contains("://") ? new URL(address).getHost() : address.split("[/:]")[0];
        return host.toLowerCase();
    }

    private static String rootDomain(String host) {
        if (host.matches("[0-9.]+")) {
            return host;
        }
        String[] names = host.split("\\.");
        // "a.example.com" keeps 2 names and gives "example.com". For "x.a.com.cn", the last two
        // names are "com.cn", a root, so it keeps 3 and gives "a.com.cn".
        int keep = 2;
        if (names.length > 2 && DOMAIN_ROOTS.contains(names[names.length - 2] + "." + names[names.length - 1])) {
            keep = 3;
        }
        // A host with no more names than are kept is its own root; "com.cn" stays "com.cn".
        if (names.length <= keep) {
            return host;
        }
        return String.join(".", java.util.Arrays.copyOfRange(names, names.length - keep, names.length));
    }
}
