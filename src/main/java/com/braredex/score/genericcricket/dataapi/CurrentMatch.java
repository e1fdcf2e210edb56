/*
 * Models one match as a set of mutable string fields plus nested header, score, player and team
 * objects, all filled through plain setters with no checks. getBatTeam and getBowlTeam are the
 * only methods with logic: each takes a team id held in the mini score and compares it, ignoring
 * case, with the ids of team1 and team2, in that order, to pick the matching Team. Both depend on
 * miniscore, team1 and team2 being set first, and return null if any piece is missing or no id
 * matches.
 */
package com.braredex.score.genericcricket.dataapi;

/**
 * Every nested type here is declared static, so a Header, MiniScore, Batsman, Bowler or Team can
 * be created without an enclosing CurrentMatch and shared between matches.
 */
public class CurrentMatch {

    /**
     * header : {"start_time":"1517671026000","end_time":null,"startdt":"14-Feb","stTme":"2:15 PM","stTmeGMT":"3 Feb, 08:45 GMT","enddt":null,"mnum":"1st ODI","type":"ODI","mchDesc":"NZ vs IND","mchState":"complete","TW":null,"decisn":null,"grnd":"Eden Park, Auckland","vzone":"NZST","vcity":"Auckland","vcountry":"New Zealand","status":"New Zealand won by 6 wkts, Trailing 0-1","addnStatus":"NZ trail 0-1","MOM":"Martin Guptill 63 (88)","NoOfIngs":"4"}
     * matchId : LIVE_1100881
     * srsid : 1095738
     * srs : Indian Cricket Team in New Zealand
     * datapath : nzvind/lscore.json
     * team1 : {"id":"7","name":"New Zealand","fName":"new-zealand","sName":"NZ","flag":"_nZeaLand-56.png"}
     * team2 : {"id":"6","name":"India","fName":"india","sName":"IND","flag":"India-56.png"}
     * miniscore : {"batteamid":"7","batteamscore":"184/4","bowlteamid":"6","bowlteamscore":"183/10","overs":"40.0","bowlteamovers":"49.2","rrr":44.7,"crr":null,"cprtship":"45(71)","prevOvers":"","lWkt":"Jadhav c Rohit b Kuldeep Yadav 11(23)","oversleft":"0.","striker":{"fullName":"MJ Guptill","runs":"63","balls":"88","fours":"5","sixes":"3"},"nonStriker":{"fullName":"CJ Anderson","runs":"10","balls":"19","fours":"0","sixes":"0"},"bowler":{"fullName":"Yuzvendra Chahal","overs":"7.3","maidens":"0","runs":"42","wicket":"3."},"nsbowler":{"fullName":"Kuldeep Yadav","overs":"10","maidens":"0","runs":"53","wicket":"4."}}
     */

    private String matchId;
    private String srsid;
    private String srs;
    private String datapath;
    /**
     * Nothing checks for null, so getHeader returns null until setHeader is called, and callers
     * must test before reading its fields.
     */
    private Header header;
    /**
     * Source of the batting and bowling team ids; while it is null, getBatTeam and getBowlTeam
     * both return null.
     */
    private MiniScore miniscore;
    /**
     * team1 is always tested before team2 in both team lookups, so if both teams carry the same
     * id, team1 is the one returned.
     */
    private CurrentMatch.Team team1;
    private CurrentMatch.Team team2;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSrsid(String srsid) {
        this.srsid = srsid;
    }

    public void setSrs(String srs) {
        this.srs = srs;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setMiniscore(MiniScore miniscore) {
        this.miniscore = miniscore;
    }

    public void setTeam1(CurrentMatch.Team team1) {
        this.team1 = team1;
    }

    public void setTeam2(CurrentMatch.Team team2) {
        this.team2 = team2;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSrsid() {
        return srsid;
    }

    public String getSrs() {
        return srs;
    }

    public String getDatapath() {
        return datapath;
    }

    public Header getHeader() {
        return header;
    }

    public MiniScore getMiniscore() {
        return miniscore;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    /**
     * Picks whichever of team1 or team2 has an id equal, ignoring case, to miniscore's batting
     * team id. Example: batteamid "7", team1 id "7" and team2 id "6" returns team1; batteamid "9"
     * matches neither and returns null. Being final, the method cannot be overridden in a
     * subclass.
     */
    public final  Team getBatTeam (){
        if(miniscore!=null){
            // Each null test comes before the call that needs it, so a missing id or team falls
            // through to the next case instead of throwing. team1.getId() may itself be null, and
            // equalsIgnoreCase then returns false.
            if(miniscore.getBatteamid()!=null && team1!=null && miniscore.getBatteamid().equalsIgnoreCase(team1.getId())){
                return team1;
            }else if(miniscore.getBatteamid()!=null && team2!=null && miniscore.getBatteamid().equalsIgnoreCase(team2.getId())){
                return team2;
            }
        }
        // Covers a null miniscore, a null batting id, null teams and ids that match neither team
        // alike; callers cannot tell these cases apart.
        return null;
    }

    /**
     * Same lookup as getBatTeam but keyed on the bowling team id. The two methods run
     * independently, so if both ids match the same team, both return that one Team object.
     */
    public final  Team getBowlTeam (){
        if(miniscore!=null){
            if(miniscore.getBowlteamid()!=null && team1!=null && miniscore.getBowlteamid().equalsIgnoreCase(team1.getId())){
                return team1;
            }else if(miniscore.getBowlteamid()!=null && team2!=null && miniscore.getBowlteamid().equalsIgnoreCase(team2.getId())){
                return team2;
            }
        }
        return null;
    }


    /**
     * All values, including times, counts and dates, are kept as the raw strings that were set;
     * nothing here parses or checks them.
     */
    public static class Header {


        /**
         * start_time : 1517671026000
         * end_time : null
         * startdt : 14-Feb
         * stTme : 2:15 PM
         * stTmeGMT : 3 Feb, 08:45 GMT
         * enddt : null
         * mnum : 1st ODI
         * type : ODI
         * mchDesc : NZ vs IND
         * mchState : complete
         * TW : null
         * decisn : null
         * grnd : Eden Park, Auckland
         * vzone : NZST
         * vcity : Auckland
         * vcountry : New Zealand
         * status : New Zealand won by 6 wkts, Trailing 0-1
         * addnStatus : NZ trail 0-1
         * MOM : Martin Guptill 63 (88)
         * NoOfIngs : 4
         */

        private String start_time;
        private String end_time;
        private String startdt;
        private String stTme;
        private String stTmeGMT;
        private String enddt;
        private String mnum;
        private String type;
        private String mchDesc;
        private String mchState;
        /**
         * The upper-case field name carries into its accessors, which are setTW and getTW.
         */
        private String TW;
        private String decisn;
        private String grnd;
        private String vzone;
        private String vcity;
        private String vcountry;
        private String status;
        private String addnStatus;
        private String MOM;
        /**
         * Held as a string, so a caller wanting a number must parse it and handle null or
         * non-numeric text.
         */
        private String NoOfIngs;

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStartdt(String startdt) {
            this.startdt = startdt;
        }

        public void setStTme(String stTme) {
            this.stTme = stTme;
        }

        public void setStTmeGMT(String stTmeGMT) {
            this.stTmeGMT = stTmeGMT;
        }

        public void setEnddt(String enddt) {
            this.enddt = enddt;
        }

        public void setMnum(String mnum) {
            this.mnum = mnum;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMchDesc(String mchDesc) {
            this.mchDesc = mchDesc;
        }

        public void setMchState(String mchState) {
            this.mchState = mchState;
        }

        public void setTW(String TW) {
            this.TW = TW;
        }

        public void setDecisn(String decisn) {
            this.decisn = decisn;
        }

        public void setGrnd(String grnd) {
            this.grnd = grnd;
        }

        public void setVzone(String vzone) {
            this.vzone = vzone;
        }

        public void setVcity(String vcity) {
            this.vcity = vcity;
        }

        public void setVcountry(String vcountry) {
            this.vcountry = vcountry;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAddnStatus(String addnStatus) {
            this.addnStatus = addnStatus;
        }

        public void setMOM(String MOM) {
            this.MOM = MOM;
        }

        public void setNoOfIngs(String NoOfIngs) {
            this.NoOfIngs = NoOfIngs;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStartdt() {
            return startdt;
        }

        public String getStTme() {
            return stTme;
        }

        public String getStTmeGMT() {
            return stTmeGMT;
        }

        public String getEnddt() {
            return enddt;
        }

        public String getMnum() {
            return mnum;
        }

        public String getType() {
            return type;
        }

        public String getMchDesc() {
            return mchDesc;
        }

        public String getMchState() {
            return mchState;
        }

        public String getTW() {
            return TW;
        }

        public String getDecisn() {
            return decisn;
        }

        public String getGrnd() {
            return grnd;
        }

        public String getVzone() {
            return vzone;
        }

        public String getVcity() {
            return vcity;
        }

        public String getVcountry() {
            return vcountry;
        }

        public String getStatus() {
            return status;
        }

        public String getAddnStatus() {
            return addnStatus;
        }

        public String getMOM() {
            return MOM;
        }

        public String getNoOfIngs() {
            return NoOfIngs;
        }
    }
    /**
     * batteamid and bowlteamid are the values that getBatTeam and getBowlTeam compare with
     * Team.id, so they must use the same id form as the teams to match.
     */
    public static class MiniScore {


        /**
         * batteamid : 7
         * batteamscore : 184/4
         * bowlteamid : 6
         * bowlteamscore : 183/10
         * overs : 40.0
         * bowlteamovers : 49.2
         * rrr : 44.7
         * crr : null
         * cprtship : 45(71)
         * prevOvers :
         * lWkt : Jadhav c Rohit b Kuldeep Yadav 11(23)
         * oversleft : 0.
         * striker : {"fullName":"MJ Guptill","runs":"63","balls":"88","fours":"5","sixes":"3"}
         * nonStriker : {"fullName":"CJ Anderson","runs":"10","balls":"19","fours":"0","sixes":"0"}
         * bowler : {"fullName":"Yuzvendra Chahal","overs":"7.3","maidens":"0","runs":"42","wicket":"3."}
         * nsbowler : {"fullName":"Kuldeep Yadav","overs":"10","maidens":"0","runs":"53","wicket":"4."}
         */

        private String batteamid;
        private String batteamscore;
        private String bowlteamid;
        private String bowlteamscore;
        private String overs;
        private String bowlteamovers;
        /**
         * Stored as a String even though it may hold a decimal, so callers parse it themselves.
         */
        private String rrr;
        private String crr;
        private String cprtship;
        private String prevOvers;
        private String lWkt;
        private String oversleft;
        /**
         * striker and nonStriker share the Batsman type, while bowler and nsbowler share Bowler;
         * any of the four may be null if never set.
         */
        private Batsman striker;
        private Batsman nonStriker;
        private Bowler bowler;
        private Bowler nsbowler;

        public void setBatteamid(String batteamid) {
            this.batteamid = batteamid;
        }

        public void setBatteamscore(String batteamscore) {
            this.batteamscore = batteamscore;
        }

        public void setBowlteamid(String bowlteamid) {
            this.bowlteamid = bowlteamid;
        }

        public void setBowlteamscore(String bowlteamscore) {
            this.bowlteamscore = bowlteamscore;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setBowlteamovers(String bowlteamovers) {
            this.bowlteamovers = bowlteamovers;
        }

        public void setRrr(String rrr) {
            this.rrr = rrr;
        }

        public void setCrr(String crr) {
            this.crr = crr;
        }

        public void setCprtship(String cprtship) {
            this.cprtship = cprtship;
        }

        public void setPrevOvers(String prevOvers) {
            this.prevOvers = prevOvers;
        }

        /**
         * The accessors keep the field's lower-case first letter, as setlWkt and getlWkt.
         */
        public void setlWkt(String lWkt) {
            this.lWkt = lWkt;
        }

        public void setOversleft(String oversleft) {
            this.oversleft = oversleft;
        }

        public void setStriker(Batsman striker) {
            this.striker = striker;
        }

        public void setNonStriker(Batsman nonStriker) {
            this.nonStriker = nonStriker;
        }

        public void setBowler(Bowler bowler) {
            this.bowler = bowler;
        }

        public void setNsbowler(Bowler nsbowler) {
            this.nsbowler = nsbowler;
        }

        /**
         * Read by getBatTeam; returning null here makes that lookup return null.
         */
        public String getBatteamid() {
            return batteamid;
        }

        public String getBatteamscore() {
            return batteamscore;
        }

        public String getBowlteamid() {
            return bowlteamid;
        }

        public String getBowlteamscore() {
            return bowlteamscore;
        }

        public String getOvers() {
            return overs;
        }

        public String getBowlteamovers() {
            return bowlteamovers;
        }

        public String getRrr() {
            return rrr;
        }

        public String getCrr() {
            return crr;
        }

        public String getCprtship() {
            return cprtship;
        }

        public String getPrevOvers() {
            return prevOvers;
        }

        public String getlWkt() {
            return lWkt;
        }

        public String getOversleft() {
            return oversleft;
        }

        public Batsman getStriker() {
            return striker;
        }

        public Batsman getNonStriker() {
            return nonStriker;
        }

        public Bowler getBowler() {
            return bowler;
        }

        public Bowler getNsbowler() {
            return nsbowler;
        }
    }

    /**
     * Runs, balls, fours and sixes are strings, so sums or strike rates need parsing first.
     */
    public static class Batsman {
        /**
         * fullName : MJ Guptill
         * runs : 63
         * balls : 88
         * fours : 5
         * sixes : 3
         */

        private String fullName;
        private String runs;
        private String balls;
        private String fours;
        private String sixes;

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setBalls(String balls) {
            this.balls = balls;
        }

        public void setFours(String fours) {
            this.fours = fours;
        }

        public void setSixes(String sixes) {
            this.sixes = sixes;
        }

        public String getFullName() {
            return fullName;
        }

        public String getRuns() {
            return runs;
        }

        public String getBalls() {
            return balls;
        }

        public String getFours() {
            return fours;
        }

        public String getSixes() {
            return sixes;
        }
    }

    /**
     * overs and wicket are kept exactly as given, with no conversion from string.
     */
    public static class Bowler {

        /**
         * fullName : Yuzvendra Chahal
         * overs : 7.3
         * maidens : 0
         * runs : 42
         * wicket : 3.
         */

        private String fullName;
        private String overs;
        private String maidens;
        private String runs;
        private String wicket;

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setMaidens(String maidens) {
            this.maidens = maidens;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setWicket(String wicket) {
            this.wicket = wicket;
        }

        public String getFullName() {
            return fullName;
        }

        public String getOvers() {
            return overs;
        }

        public String getMaidens() {
            return maidens;
        }

        public String getRuns() {
            return runs;
        }

        public String getWicket() {
            return wicket;
        }
    }

    /**
     * id is the only field the team lookups read, and it is compared ignoring case.
     */
    public static class Team {

        /**
         * id : 7
         * name : New Zealand
         * fName : new-zealand
         * sName : NZ
         * flag : _nZeaLand-56.png
         */

        private String id;
        private String name;
        private String fName;
        private String sName;
        private String flag;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Accessor names follow the field spelling, giving setfName and setsName with a lower-case
         * second letter.
         */
        public void setfName(String fName) {
            this.fName = fName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * Called by both getBatTeam and getBowlTeam; a null id means this team is never matched.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getfName() {
            return fName;
        }

        public String getsName() {
            return sName;
        }

        public String getFlag() {
            return flag;
        }
    }
}
