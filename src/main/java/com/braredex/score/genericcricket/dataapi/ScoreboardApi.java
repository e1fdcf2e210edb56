/*
 * Gson target for a match's scorecard. Fields get their values from JSON keys with the same names,
 * so mixed-case names such as NoOfIngs and fName must stay spelt as the feed spells them. Runs,
 * overs and counts stay strings, so a caller parses them before doing any arithmetic. Players
 * appear once, in players, and the innings' lists and the squads point to them by id, so showing a
 * name means looking the id up there.
 */
package com.braredex.score.genericcricket.dataapi;

import java.util.List;

/**
 * One match's scorecard.json: the header, up to four innings, the players of both teams and the
 * two teams with their squads. Ids and figures are kept as the strings the feed sends.
 */
public class ScoreboardApi {

    /**
     * Null if the feed omits it, like every object field here.
     */
    private Header header;
    /**
     * One object with a named field per innings, not a list.
     */
    private Innings innings;
    /**
     * Every player of both teams, in one list for both sides.
     */
    private List<Player> players;
    private Team team1;
    private Team team2;

    public Header getHeader() {
        return header;
    }

    public Innings getInnings() {
        return innings;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public static class Header {
        /**
         * status : New Zealand won by 6 wkts
         * NoOfIngs : 2
         */
        private String status;
        /**
         * The number of innings played so far, as text such as "2".
         */
        private String NoOfIngs;

        public String getStatus() {
            return status;
        }

        public String getNoOfIngs() {
            return NoOfIngs;
        }
    }

    /**
     * The innings in the order they were played. An innings not played yet stays null.
     */
    public static class Innings {
        private SingleInnings one;
        private SingleInnings two;
        /**
         * Named third, not three; the name must match the feed's key for Gson to fill it.
         */
        private SingleInnings third;
        private SingleInnings four;

        public SingleInnings getOne() {
            return one;
        }

        public SingleInnings getTwo() {
            return two;
        }

        public SingleInnings getThird() {
            return third;
        }

        public SingleInnings getFour() {
            return four;
        }
    }

    public static class SingleInnings {
        /**
         * battingteam : NZ
         * runs : 184
         * wickets : 4
         * overs : 40.0
         * nextbatsman : Anderson, Santner
         */
        private String battingteam;
        /**
         * Team totals as text, for example runs "184" with wickets "4".
         */
        private String runs;
        private String wickets;
        /**
         * Text in cricket's overs notation, such as "40.0", where the digit after the point counts
         * balls.
         */
        private String overs;
        /**
         * One string of names already joined for display, not ids.
         */
        private String nextbatsman;
        /**
         * The innings' extras broken down by kind, each count as text.
         */
        private ExtrasEntity extras;
        private List<BatsmenEntity> batsmen;
        private List<BowlersEntity> bowlers;
        private List<FowEntity> fow;

        public String getBattingteam() {
            return battingteam;
        }

        public String getRuns() {
            return runs;
        }

        public String getWickets() {
            return wickets;
        }

        public String getOvers() {
            return overs;
        }

        public String getNextbatsman() {
            return nextbatsman;
        }

        public ExtrasEntity getExtras() {
            return extras;
        }

        public List<BatsmenEntity> getBatsmen() {
            return batsmen;
        }

        public List<BowlersEntity> getBowlers() {
            return bowlers;
        }

        public List<FowEntity> getFow() {
            return fow;
        }

        public static class ExtrasEntity {
            /**
             * Taken as the feed sends it; the other counts are not added up here.
             */
            private String total;
            private String byes;
            private String wideBalls;
            private String noBalls;
            private String legByes;

            public String getTotal() {
                return total;
            }

            public String getByes() {
                return byes;
            }

            public String getWideBalls() {
                return wideBalls;
            }

            public String getNoBalls() {
                return noBalls;
            }

            public String getLegByes() {
                return legByes;
            }
        }

        /**
         * batsmanId refers to a Player's id.
         */
        public static class BatsmenEntity {
            private String batsmanId;
            private String run;
            private String ball;
            private String four;
            private String six;
            /**
             * How the batsman got out, as text to display.
             */
            private String outdescription;

            public String getBatsmanId() {
                return batsmanId;
            }

            public String getRun() {
                return run;
            }

            public String getBall() {
                return ball;
            }

            public String getFour() {
                return four;
            }

            public String getSix() {
                return six;
            }

            public String getOutdescription() {
                return outdescription;
            }
        }

        /**
         * bowlerId refers to a Player's id.
         */
        public static class BowlersEntity {
            private String bowlerId;
            /**
             * Overs bowled, as text in the same notation as the innings' overs.
             */
            private String over;
            private String maiden;
            private String run;
            private String wicket;
            private String wideball;
            private String noball;

            public String getBowlerId() {
                return bowlerId;
            }

            public String getOver() {
                return over;
            }

            public String getMaiden() {
                return maiden;
            }

            public String getRun() {
                return run;
            }

            public String getWicket() {
                return wicket;
            }

            public String getWideball() {
                return wideball;
            }

            public String getNoball() {
                return noball;
            }
        }

        /**
         * One fall of wicket: the wicket's number, the team's runs and the over at that moment.
         */
        public static class FowEntity {
            /**
             * The dismissed batsman's id, to look up in players.
             */
            private String outBatsmanId;
            private String wicketnbr;
            private String run;
            /**
             * The over when the wicket fell, as text.
             */
            private String overnbr;

            public String getOutBatsmanId() {
                return outBatsmanId;
            }

            public String getWicketnbr() {
                return wicketnbr;
            }

            public String getRun() {
                return run;
            }

            public String getOvernbr() {
                return overnbr;
            }
        }
    }

    /**
     * name is the scorecard's short name (MJ Guptill), fName the full one (Martin Guptill).
     */
    public static class Player {
        /**
         * A text id that the batsmanId, bowlerId, outBatsmanId and squad entries match.
         */
        private String id;
        private String name;
        /**
         * Gson fills it only from a key spelt exactly fName.
         */
        private String fName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFName() {
            return fName;
        }
    }

    /**
     * squad lists the ids of the team's playing players, in batting order.
     */
    public static class Team {
        private String fName;
        /**
         * Ids as strings; a caller maps each one through players to show names in order.
         */
        private List<String> squad;

        public String getFName() {
            return fName;
        }

        public List<String> getSquad() {
            return squad;
        }
    }
}
