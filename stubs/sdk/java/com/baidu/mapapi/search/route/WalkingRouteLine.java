// Stand-in for the Baidu search SDK, not the real one: it answers from the points it is given.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

/**
 * One walking route: a straight leg from its starting node to its terminal node.
 */
public class WalkingRouteLine {

    /**
     * Ends only; the SDK's line also carries steps and distance.
     */
    private final RouteNode starting;
    private final RouteNode terminal;

    WalkingRouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
