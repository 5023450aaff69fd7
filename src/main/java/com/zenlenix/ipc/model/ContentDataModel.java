/*
 * Extends BaseModel with a CommandModel payload, and nests RouteDTO, which holds a target route
 * string and an incoming route string.
 */
package com.zenlenix.ipc.model;

public class ContentDataModel extends BaseModel {

    public CommandModel data;

    public static class RouteDTO {

        public String targetRoute;

        public String inRoute;

        public RouteDTO() {

        }

        public RouteDTO(String targetRoute, String inRoute) {
            this.targetRoute = targetRoute;
            this.inRoute = inRoute;
        }
    }
}
