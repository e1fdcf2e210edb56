package com.braredex.score.genericcricket.dataapi;

import java.util.List;

/**
 * Holds one page of commentary. fileno and NoOfFiles are kept as raw strings and may be empty, as
 * in the sample above.
 */
public class CommentaryApi {

    /**
     * fileno :
     * commlines : [{"commtxt":"FOUR! Thrashed! Slows down in the arc, but Trent Boult, at mid-off, isn't prepared","ballno":"A","event":"fb16"},{"commtxt":"Slices the ball over mid-off! This ball may have been tailing in if he had not disrupted its trajectory","ballno":"A","event":"4"},{"commtxt":"And he starts off with a length one that's angled down the leg-side.","ballno":".0 ","event":null}]
     * NoOfFiles :
     */

    private String fileno;
    private List<CommlinesEntity> commlines;
    private String NoOfFiles;

    public void setFileno(String fileno) {
        this.fileno = fileno;
    }

    /**
     * Stores the given list reference as is, so a null list stays null.
     */
    public void setCommlines(List<CommlinesEntity> commlines) {
        this.commlines = commlines;
    }

    public void setNoOfFiles(String NoOfFiles) {
        this.NoOfFiles = NoOfFiles;
    }

    public String getFileno() {
        return fileno;
    }

    public List<CommlinesEntity> getCommlines() {
        return commlines;
    }

    public String getNoOfFiles() {
        return NoOfFiles;
    }

    /**
     * Non-static inner class, so constructing one directly needs an enclosing CommentaryApi
     * instance.
     */
    public class CommlinesEntity {
        /**
         * commtxt : FOUR! Thrashed! Slows down in the arc, but Trent Boult, at mid-off, isn't prepared
         * ballno : A
         * event : fb16
         */

        private String commtxt;
        /**
         * Kept as a String because sample values include "A" and ".0 " (with a trailing space),
         * and neither parses as a number.
         */
        private String ballno;
        /**
         * May be null, as in the third sample line.
         */
        private String event;

        public void setCommtxt(String commtxt) {
            this.commtxt = commtxt;
        }

        public void setBallno(String ballno) {
            this.ballno = ballno;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getCommtxt() {
            return commtxt;
        }

        public String getBallno() {
            return ballno;
        }

        public String getEvent() {
            return event;
        }
    }
}
