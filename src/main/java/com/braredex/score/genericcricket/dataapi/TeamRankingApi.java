/*
 * Gson target whose three format fields are filled from keys spelt exactly TEST, ODI and T20, and
 * each format holds its list of teams.
 */
package com.braredex.score.genericcricket.dataapi;

import java.util.List;

/**
 * Team rankings by format (TEST, ODI, T20), laid out as PlayerRankingApi's are.
 */
public class TeamRankingApi {

    /**
     * currentPoints and currentRating come as text, to be shown as they are.
     */
    public static class TeamCurrentRanks {
        /**
         * Rank and matches are parsed as numbers, unlike the points and the rating.
         */
        private int currentRank;
        private String name;
        private int matches;
        private String currentPoints;
        private String currentRating;

        public int getCurrentRank() {
            return currentRank;
        }

        public String getName() {
            return name;
        }

        public int getMatches() {
            return matches;
        }

        public String getCurrentPoints() {
            return currentPoints;
        }

        public String getCurrentRating() {
            return currentRating;
        }
    }

    public static class TeamFormat {
        /**
         * Kept in the order the feed sends; nothing here sorts by rank.
         */
        private List<TeamCurrentRanks> teamCurrentRanks;

        public List<TeamCurrentRanks> getTeamCurrentRanks() {
            return teamCurrentRanks;
        }
    }

    /**
     * The upper-case names are the JSON keys; a format missing from the feed stays null.
     */
    private TeamFormat TEST;
    private TeamFormat ODI;
    private TeamFormat T20;

    public TeamFormat getTEST() {
        return TEST;
    }

    public TeamFormat getODI() {
        return ODI;
    }

    public TeamFormat getT20() {
        return T20;
    }
}
