/*
 * Gathers a member's profile in one object: name, reference id, picture, left and right figures,
 * package, contact details, date of birth, nominee, QR code, gender, address parts and three
 * status values. Every value is a string. The object is filled either all at once through the
 * 25-argument constructor or one value at a time through setters after the empty constructor.
 * Nothing is parsed or checked here, so numbers, dates and statuses arrive as text and callers
 * must convert them.
 */
package com.velvarex.emirinfotech.evm.models;

public class ProfileData {

    /**
     * Left and right values come in pairs: LeftBv goes with RightBv, and LeftNo goes with RightNo.
     * Each has its own getter.
     */
    String Name, refID, ProfilePic, LeftBv, RightBv, LeftNo, RightNo, Package,mobile;
    /**
     * The present and permanent addresses are each held as one whole string, separate from the
     * split address parts on the next line.
     */
    String presentAddress,permanantAddress,dob,email,nominee,qrcode, gender;
    /**
     * The address is also kept split into house name, city, post, district, state and pin. Nothing
     * links these parts to presentAddress or permanantAddress, so updating one form leaves the
     * other unchanged.
     */
    String housenName, City, Post, District,State,pin;
    /**
     * These three status strings cover address, nominee and KYC. This class does not restrict
     * their values.
     */
    String adressStatus,Nomineestatus,kycstatus;


    /**
     * All 25 parameters are strings, so the compiler cannot catch two swapped arguments. Callers
     * must keep this exact order, which matches the order of the field declarations above.
     */
    public ProfileData(String Name, String refID, String ProfilePic, String LeftBv, String RightBv, String LeftNo, String RightNo, String Package,
                       String mobile, String presentAddress, String permanantAddress, String dob, String email, String nominee, String qrcode,
                       String gender, String housenName, String City, String Post, String District, String State, String pin, String adressStatus,
                       String Nomineestatus, String kycstatus) {

        this.Name = Name;
        this.refID = refID;
        this.ProfilePic = ProfilePic;
        this.LeftBv = LeftBv;
        this.RightBv = RightBv;
        this.LeftNo = LeftNo;
        this.RightNo = RightNo;
        this.Package = Package;
        this.mobile = mobile;
        this.presentAddress = presentAddress;
        this.permanantAddress = permanantAddress;
        this.dob = dob;
        this.email = email;
        this.nominee = nominee;
        this.qrcode = qrcode;
        this.gender = gender;
        this.housenName = housenName;
        this.City = City;
        this.Post = Post;
        this.District = District;
        this.State = State;
        this.pin = pin;
        this.adressStatus = adressStatus;
        this.Nomineestatus = Nomineestatus;
        this.kycstatus = kycstatus;
    }

    /**
     * Leaves every field null, so any getter called before its setter returns null.
     */
    public ProfileData() {

    }


    public String getKycstatus() {
        return kycstatus;
    }

    public void setKycstatus(String kycstatus) {
        this.kycstatus = kycstatus;
    }

    public String getName() {
        return Name;
    }

    /**
     * Capitalised fields such as Name are assigned without this, because the lower-case parameter
     * name does not shadow them.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getRefID() {
        return refID;
    }

    public void setRefID(String refID) {
        this.refID = refID;
    }

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public String getLeftBv() {
        return LeftBv;
    }

    public void setLeftBv(String leftBv) {
        LeftBv = leftBv;
    }

    public String getRightBv() {
        return RightBv;
    }

    public void setRightBv(String rightBv) {
        RightBv = rightBv;
    }

    public String getLeftNo() {
        return LeftNo;
    }

    public void setLeftNo(String leftNo) {
        LeftNo = leftNo;
    }

    public String getRightNo() {
        return RightNo;
    }

    public void setRightNo(String rightNo) {
        RightNo = rightNo;
    }

    public String getPackage() {
        return Package;
    }

    /**
     * The parameter is called aPackage because package is a reserved word in Java.
     */
    public void setPackage(String aPackage) {
        Package = aPackage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public void setPresentAddress(String presentAddress) {
        this.presentAddress = presentAddress;
    }

    public String getPermanantAddress() {
        return permanantAddress;
    }

    public void setPermanantAddress(String permanantAddress) {
        this.permanantAddress = permanantAddress;
    }

    /**
     * The date of birth is returned exactly as stored, in whatever format it was set with.
     */
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNominee() {
        return nominee;
    }

    public void setNominee(String nominee) {
        this.nominee = nominee;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHousenName() {
        return housenName;
    }

    public void setHousenName(String housenName) {
        this.housenName = housenName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPost() {
        return Post;
    }

    public void setPost(String post) {
        Post = post;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPin() {
        return pin;
    }

    /**
     * Because the pin is text, leading zeros are kept, for example "012345" stays six characters.
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAdressStatus() {
        return adressStatus;
    }

    public void setAdressStatus(String adressStatus) {
        this.adressStatus = adressStatus;
    }

    public String getNomineestatus() {
        return Nomineestatus;
    }

    public void setNomineestatus(String nomineestatus) {
        this.Nomineestatus = nomineestatus;
    }


}
