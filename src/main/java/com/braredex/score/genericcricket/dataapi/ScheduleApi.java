/*
 * Holds a schedule response as five lists (countries, categories, filter descriptions, series and
 * matches), each element being a non-static inner entity class. Most entities are plain accessor
 * holders. MatchesEntity adds identity: two matches are equal when their matchid strings match
 * ignoring case, and hashCode lowercases the same id so hashed collections agree with equals.
 * getMatchDay splits the ddt text on " - " and writes the pieces to the Android debug log.
 */
package com.braredex.score.genericcricket.dataapi;

import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Each setter stores the given list reference and each getter returns it unchanged, so lists may
 * be null and are shared with the caller.
 */
public class ScheduleApi {

    private List<CountryEntity> country;
    private List<Schedule_categoryEntity> schedule_category;
    private List<Filter_descEntity> filter_desc;
    private List<SeriesEntity> series;
    private List<MatchesEntity> matches;

    public void setCountry(List<CountryEntity> country) {
        this.country = country;
    }

    public void setSchedule_category(List<Schedule_categoryEntity> schedule_category) {
        this.schedule_category = schedule_category;
    }

    public void setFilter_desc(List<Filter_descEntity> filter_desc) {
        this.filter_desc = filter_desc;
    }

    public void setSeries(List<SeriesEntity> series) {
        this.series = series;
    }

    public void setMatches(List<MatchesEntity> matches) {
        this.matches = matches;
    }

    /**
     * Returns the stored list itself; changes made through it change this object.
     */
    public List<CountryEntity> getCountry() {
        return country;
    }

    public List<Schedule_categoryEntity> getSchedule_category() {
        return schedule_category;
    }

    public List<Filter_descEntity> getFilter_desc() {
        return filter_desc;
    }

    public List<SeriesEntity> getSeries() {
        return series;
    }

    public List<MatchesEntity> getMatches() {
        return matches;
    }

    /**
     * A non-static inner class, so in Java each instance needs an enclosing ScheduleApi to be
     * created. count and id are strings, not numbers.
     */
    public class CountryEntity {
        /**
         * name : AFC
         * count : 14
         * id : 1
         * shortName : AFC
         */

        private String name;
        private String count;
        private String id;
        private String shortName;

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getShortName() {
            return shortName;
        }
    }

    /**
     * Unlike CountryEntity, id here is an int, so it reads 0 when never set, while filters and
     * alerts_in_filter hold lists of boxed Integer values.
     */
    public class Schedule_categoryEntity {
        /**
         * id : 4
         * filters : [1,4,5]
         * title : All
         * alerts_in_filter : [1]
         * desc :
         */

        private int id;
        private List<Integer> filters;
        private String title;
        private List<Integer> alerts_in_filter;
        private String desc;

        public void setId(int id) {
            this.id = id;
        }

        public void setFilters(List<Integer> filters) {
            this.filters = filters;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAlerts_in_filter(List<Integer> alerts_in_filter) {
            this.alerts_in_filter = alerts_in_filter;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getId() {
            return id;
        }

        public List<Integer> getFilters() {
            return filters;
        }

        public String getTitle() {
            return title;
        }

        public List<Integer> getAlerts_in_filter() {
            return alerts_in_filter;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * A plain id and title pair; id is an int and defaults to 0.
     */
    public class Filter_descEntity {
        /**
         * id : 4
         * title : All
         */

        private int id;
        private String title;

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public class SeriesEntity {
        /**
         * srs_category : [1,4,5]
         * name : ICC Womens World Cup 2017
         * count : 0
         * id : 1095522
         */

        private List<Integer> srs_category;
        private String name;
        private String count;
        private String id;
        /**
         * Has its own setter and getter like the other fields and is a plain String that may be
         * null.
         */
        private String alert;

        public void setSrs_category(List<Integer> srs_category) {
            this.srs_category = srs_category;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Integer> getSrs_category() {
            return srs_category;
        }

        public String getAlert() {
            return alert;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Identity rests only on matchid; two entities with the same id but different details are
     * equal and hash alike, so a HashSet keeps only the first one added.
     */
    public class MatchesEntity {
        /**
         * tr : null
         * country : [2,3,4,5]
         * matchid : 1099665
         * desc : 1st ematch, India Women WI women Group A
         * dom :
         * srs_category : [1,2,5]
         * team1 : india-women
         * ddtcode : FRIDAY
         * daycode : FRIDAY
         * ddt : Friday, Apr 07
         * strtdt : 2017/04/07 10:30:00 +0530
         * team2 : west-indies-women
         * strttm : 10:30 +0530
         * seriesid : 1099665
         * mnth_yr : APR_2017
         * dt : 2017/04/10 10:30:00 +0530
         * result : WOW
         * alert : 1
         * IsTest : 0
         * vnu : amsterdam cricket ground
         * MatchTypeID : 2
         */

        private String tr;
        /**
         * Unlike most fields here, country and srs_category are lists of integers rather than
         * strings.
         */
        private List<Integer> country;
        private String matchid;
        private String desc;
        private String dom;
        private List<Integer> srs_category;
        private String team1;
        private String ddtcode;
        private String daycode;
        private String ddt;
        private String strtdt;
        private String team2;
        private String strttm;
        private String seriesid;
        private String mnth_yr;
        private String dt;
        private String result;
        private String alert;
        /**
         * The field begins with a lower-case i, and its accessors are setIsTest and getIsTest.
         */
        private String isTest;
        private String vnu;
        private String matchTypeId;

        public void setTr(String tr) {
            this.tr = tr;
        }

        public void setCountry(List<Integer> country) {
            this.country = country;
        }

        public void setMatchid(String matchid) {
            this.matchid = matchid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDom(String dom) {
            this.dom = dom;
        }

        public void setSrs_category(List<Integer> srs_category) {
            this.srs_category = srs_category;
        }

        public void setTeam1(String team1) {
            this.team1 = team1;
        }

        public void setDdtcode(String ddtcode) {
            this.ddtcode = ddtcode;
        }

        public void setDaycode(String daycode) {
            this.daycode = daycode;
        }

        public void setDdt(String ddt) {
            this.ddt = ddt;
        }

        public void setStrtdt(String strtdt) {
            this.strtdt = strtdt;
        }

        public void setTeam2(String team2) {
            this.team2 = team2;
        }

        public void setStrttm(String strttm) {
            this.strttm = strttm;
        }

        public void setSeriesid(String seriesid) {
            this.seriesid = seriesid;
        }

        public void setMnth_yr(String mnth_yr) {
            this.mnth_yr = mnth_yr;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setIsTest(String isTest) {
            this.isTest = isTest;
        }

        public void setVnu(String vnu) {
            this.vnu = vnu;
        }

        public void setMatchTypeId(String matchTypeId) {
            this.matchTypeId = matchTypeId;
        }

        public String getTr() {
            return tr;
        }

        public List<Integer> getCountry() {
            return country;
        }

        public String getMatchid() {
            return matchid;
        }

        public String getDesc() {
            return desc;
        }

        public String getDom() {
            return dom;
        }

        public List<Integer> getSrs_category() {
            return srs_category;
        }

        public String getTeam1() {
            return team1;
        }

        public String getDdtcode() {
            return ddtcode;
        }

        public String getDaycode() {
            return daycode;
        }

        public String getDdt() {
            return ddt;
        }

        public String getStrtdt() {
            return strtdt;
        }

        public String getTeam2() {
            return team2;
        }

        public String getStrttm() {
            return strttm;
        }

        public String getSeriesid() {
            return seriesid;
        }

        public String getMnth_yr() {
            return mnth_yr;
        }

        public String getDt() {
            return dt;
        }

        public String getResult() {
            return result;
        }

        public String getAlert() {
            return alert;
        }

        public String getIsTest() {
            return isTest;
        }

        public String getVnu() {
            return vnu;
        }

        public String getMatchTypeId() {
            return matchTypeId;
        }

        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false without touching
            // matchid.
            if (!(obj instanceof MatchesEntity)) {
                return false;
            }
            MatchesEntity other = (MatchesEntity)obj;
            // Needs this.matchid to be non-null, since it is dereferenced here; a null id on the
            // other side simply gives false. Example: "M100" and "m100" are equal.
            return this.matchid.equalsIgnoreCase(other.getMatchid());
        }

        /**
         * Follows equals: ids that differ only in case hash alike.
         */
        @Override
        public int hashCode() {
            // Locale.ROOT makes the lowercasing independent of the device locale, so the same id
            // gives the same hash everywhere; "M100" and "m100" both hash as "m100".
            return this.matchid.toLowerCase(Locale.ROOT).hashCode();
        }

        /**
         * Splits ddt on the literal text " - ", since neither spaces nor a hyphen outside brackets
         * are special in the regex. A null ddt throws NullPointerException. Example: "Sat - Sun"
         * gives ["Sat", "Sun"] and logs "Sat?Sun" under the tag CRICKET.
         */
        public List<String> getMatchDay() {
            String[] stringArray = this.ddt.split(" - ");
            // With no separator the array holds just the whole ddt string, which is logged as is.
            if(stringArray.length ==1){
                Log.d("CRICKET",stringArray[0]);
            }else{
                // Only the first two pieces are logged, joined by "?"; any further pieces are
                // ignored.
                Log.d("CRICKET",stringArray [0]+"?"+stringArray[1]);
            }
            return null;

        }
    }
}
