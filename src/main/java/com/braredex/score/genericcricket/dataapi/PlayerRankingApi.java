/*
 * Models player rankings for three match formats, each holding batting, bowling and all-rounder
 * lists of per-player rank records. The classes expose only getters and no setters, so int fields
 * read 0 and reference fields read null until assigned directly. A PlayerCurrentRanksList made
 * with its constructor starts with an empty, changeable list.
 */
package com.braredex.score.genericcricket.dataapi;

import java.util.ArrayList;
import java.util.List;

public class PlayerRankingApi {



    /**
     * Mixes int fields such as ranks, ratings and ids with String fields such as avg, difference
     * and trend, so only the String ones can be null.
     */
    public static class PlayerCurrentRanks {
        private int id;
        private String name;
        private String shortName;
        private String country;
        private int countryId;
        /**
         * An int default of 0 cannot be told apart from a real value of 0.
         */
        private int currentRank ;
        private int currentRating;
        private String currentRankOn;
        private int highestRank;
        private int highestRating;
        private String highestRatingAgainst;
        private String highestRatingOn;
        private int matchTypeId;
        private String avg;
        private String difference;
        private String trend;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getCountry() {
            return country;
        }

        public int getCountryId() {
            return countryId;
        }

        public int getCurrentRank() {
            return currentRank;
        }

        public int getCurrentRating() {
            return currentRating;
        }

        public String getCurrentRankOn() {
            return currentRankOn;
        }

        public int getHighestRank() {
            return highestRank;
        }

        public int getHighestRating() {
            return highestRating;
        }

        public String getHighestRatingAgainst() {
            return highestRatingAgainst;
        }

        public String getHighestRatingOn() {
            return highestRatingOn;
        }

        public int getMatchTypeId() {
            return matchTypeId;
        }

        public String getAvg() {
            return avg;
        }

        public String getDifference() {
            return difference;
        }

        public String getTrend() {
            return trend;
        }
    }

    /**
     * The field has package access, so classes in this package can replace the list directly.
     */
    public static class PlayerCurrentRanksList {
        List<PlayerCurrentRanks> playerCurrentRanks;

        public PlayerCurrentRanksList()
        {
            // Creating the list here means an object built with this constructor returns an empty
            // list rather than null.
            playerCurrentRanks = new ArrayList<>();
        }

        /**
         * Returns the live list, not a copy, so additions by a caller are seen by every holder of
         * this object.
         */
        public List<PlayerCurrentRanks> getPlayerCurrentRanks() {
            return playerCurrentRanks;
        }
    }

    /**
     * None of the three lists is created here, so each getter returns null until it is assigned.
     */
    public static class PlayerFormat {
        private PlayerCurrentRanksList batting;
        private PlayerCurrentRanksList bowling;
        private PlayerCurrentRanksList allrounder;

        public PlayerCurrentRanksList getBatting() {
            return batting;
        }

        public PlayerCurrentRanksList getBowling() {
            return bowling;
        }

        public PlayerCurrentRanksList getAllrounder() {
            return allrounder;
        }
    }

    /**
     * Upper-case field names carry into the getters getTEST, getODI and getT20.
     */
    private PlayerFormat TEST;
    private PlayerFormat ODI;
    private PlayerFormat T20;

    public PlayerFormat getTEST() {
        return TEST;
    }

    public PlayerFormat getODI() {
        return ODI;
    }

    public PlayerFormat getT20() {
        return T20;
    }
}
