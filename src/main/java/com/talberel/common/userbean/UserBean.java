/*
 * Carries a user's account, customer, location, staff and authorization details as a plain data
 * object, with fields reachable directly or through getters and setters, and a toString that
 * writes them out on one line.
 */
package com.talberel.common.userbean;

/**
 * Unlike most beans in this package, it neither extends LitePalSupport nor implements
 * Serializable, so LitePal cannot save it, and writing it with ObjectOutputStream throws
 * NotSerializableException. Only the implicit no-argument constructor exists, so a new instance
 * starts with every String null and every int 0.
 */
public class UserBean {

    /**
     * The fields are public, so code may assign them directly and skip the setters. The setters
     * add no checks, so both paths leave the object in the same state.
     */
    public String customerName;
    public String customerCode;
    /**
     * customerId is text while custUserId is an int; the two are separate fields, and nothing here
     * links or cross-checks them.
     */
    public String customerId;
    /**
     * province and city are kept apart from authorizeProvince and authorizeCity further down; each
     * pair is set on its own, and setting one never changes the other.
     */
    public String province;
    public String city;
    public String customerLocation;
    public String account;
    public String type;
    public String token;
    public String parentCustomerCode;
    public String parentCustomerName;
    public String customerOfficeCode;
    public String enCode;
    public String roleCodes;
    public String lechengAuthPermission;
    public String retailerInvalidAuditOpinion;
    public String completeIdCard;
    public String retailerMark;
    public String street;
    public String streetId;
    public String improveStreet;
    public String address;
    /**
     * fareaId and farea form an id and name pair that are set independently; nothing verifies that
     * they agree.
     */
    public String fareaId;
    public String farea;
    public String crmcode;
    /**
     * As an int, accountRole defaults to 0, so an unset role cannot be told apart from one
     * explicitly set to 0.
     */
    public int accountRole;
    /**
     * Any int is accepted here, not just 0 and 1; the matching accessor is getIsPrimary, following
     * the field name rather than the usual boolean form.
     */
    public int isPrimary;
    public String dutyId;
    public String telephone;
    public String realName;
    /**
     * createDate and lastVisit are raw text. This class does no parsing or format check, so code
     * that compares them by time has to parse them first.
     */
    public String createDate;
    public String description;
    public String lastVisit;
    public String email;
    public String dutyName;
    public String businessId;
    public String businessName;
    public String businessEmail;
    public String salerId;
    public String salerName;
    public String salerEmail;
    /**
     * The authorize fields come as id and name pairs for both city and province; each of the four
     * is stored as given, with no lookup tying an id to its name.
     */
    public String authorizeCityId;
    public String authorizeCity;
    public String authorizeProvinceId;
    public String authorizeProvince;
    /**
     * approveStatus shares the int default of 0, so a missing status and a status of 0 look the
     * same to callers.
     */
    public int approveStatus;
    /**
     * custUserId is an int, so a value beyond the int range cannot be held; it also stays 0 until
     * set.
     */
    public int custUserId;

    /**
     * Each getter returns the field value as it stands. String results may be null whenever
     * neither a setter nor a direct field assignment has run.
     */
    public String getAccount() {
        return account;
    }

    public int getAccountRole() {
        return accountRole;
    }

    public String getAddress() {
        return address;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getAuthorizeCity() {
        return authorizeCity;
    }

    public String getAuthorizeCityId() {
        return authorizeCityId;
    }

    public String getAuthorizeProvince() {
        return authorizeProvince;
    }

    public String getAuthorizeProvinceId() {
        return authorizeProvinceId;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCity() {
        return city;
    }

    public String getCompleteIdCard() {
        return completeIdCard;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCrmcode() {
        return crmcode;
    }

    public int getCustUserId() {
        return custUserId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerLocation() {
        return customerLocation;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerOfficeCode() {
        return customerOfficeCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDutyId() {
        return dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getEmail() {
        return email;
    }

    public String getEnCode() {
        return enCode;
    }

    public String getFarea() {
        return farea;
    }

    public String getFareaId() {
        return fareaId;
    }

    public String getImproveStreet() {
        return improveStreet;
    }

    /**
     * The accessor reports the raw int, so callers decide what nonzero values mean; no boolean
     * conversion happens here.
     */
    public int getIsPrimary() {
        return isPrimary;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    public String getLechengAuthPermission() {
        return lechengAuthPermission;
    }

    public String getParentCustomerCode() {
        return parentCustomerCode;
    }

    public String getParentCustomerName() {
        return parentCustomerName;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public String getRetailerInvalidAuditOpinion() {
        return retailerInvalidAuditOpinion;
    }

    public String getRetailerMark() {
        return retailerMark;
    }

    public String getRoleCodes() {
        return roleCodes;
    }

    public String getSalerEmail() {
        return salerEmail;
    }

    public String getSalerId() {
        return salerId;
    }

    public String getSalerName() {
        return salerName;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetId() {
        return streetId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters are plain assignments with no validation. Null and empty strings are stored as given
     * and later show up in toString as 'null' or ''.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountRole(int accountRole) {
        this.accountRole = accountRole;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setAuthorizeCity(String authorizeCity) {
        this.authorizeCity = authorizeCity;
    }

    public void setAuthorizeCityId(String authorizeCityId) {
        this.authorizeCityId = authorizeCityId;
    }

    public void setAuthorizeProvince(String authorizeProvince) {
        this.authorizeProvince = authorizeProvince;
    }

    public void setAuthorizeProvinceId(String authorizeProvinceId) {
        this.authorizeProvinceId = authorizeProvinceId;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleteIdCard(String completeIdCard) {
        this.completeIdCard = completeIdCard;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCrmcode(String crmcode) {
        this.crmcode = crmcode;
    }

    /**
     * Like the other int setters, this accepts negative values and 0 without complaint.
     */
    public void setCustUserId(int custUserId) {
        this.custUserId = custUserId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerLocation(String customerLocation) {
        this.customerLocation = customerLocation;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerOfficeCode(String customerOfficeCode) {
        this.customerOfficeCode = customerOfficeCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnCode(String enCode) {
        this.enCode = enCode;
    }

    public void setFarea(String farea) {
        this.farea = farea;
    }

    public void setFareaId(String fareaId) {
        this.fareaId = fareaId;
    }

    public void setImproveStreet(String improveStreet) {
        this.improveStreet = improveStreet;
    }

    /**
     * Any int is stored, including values other than 0 and 1, and reading it back returns exactly
     * what was set.
     */
    public void setIsPrimary(int isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setLastVisit(String lastVisit) {
        this.lastVisit = lastVisit;
    }

    public void setLechengAuthPermission(String lechengAuthPermission) {
        this.lechengAuthPermission = lechengAuthPermission;
    }

    public void setParentCustomerCode(String parentCustomerCode) {
        this.parentCustomerCode = parentCustomerCode;
    }

    public void setParentCustomerName(String parentCustomerName) {
        this.parentCustomerName = parentCustomerName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRetailerInvalidAuditOpinion(String retailerInvalidAuditOpinion) {
        this.retailerInvalidAuditOpinion = retailerInvalidAuditOpinion;
    }

    public void setRetailerMark(String retailerMark) {
        this.retailerMark = retailerMark;
    }

    public void setRoleCodes(String roleCodes) {
        this.roleCodes = roleCodes;
    }

    public void setSalerEmail(String salerEmail) {
        this.salerEmail = salerEmail;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The output lists the fields in declaration order but leaves out customerId and custUserId,
     * so two objects that differ only in those fields print the same text.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not. A null String prints
        // as 'null' while an empty one prints as '', so the two stay distinguishable. For example,
        // with only customerName set to "Shop" and accountRole to 2, the output begins
        // UserBean{customerName='Shop', customerCode='null', and later shows accountRole=2,
        // isPrimary=0.
        return "UserBean{" +
                "customerName='" + customerName + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", customerLocation='" + customerLocation + '\'' +
                ", account='" + account + '\'' +
                ", type='" + type + '\'' +
                ", token='" + token + '\'' +
                ", parentCustomerCode='" + parentCustomerCode + '\'' +
                ", parentCustomerName='" + parentCustomerName + '\'' +
                ", customerOfficeCode='" + customerOfficeCode + '\'' +
                ", enCode='" + enCode + '\'' +
                ", roleCodes='" + roleCodes + '\'' +
                ", lechengAuthPermission='" + lechengAuthPermission + '\'' +
                ", retailerInvalidAuditOpinion='" + retailerInvalidAuditOpinion + '\'' +
                ", completeIdCard='" + completeIdCard + '\'' +
                ", retailerMark='" + retailerMark + '\'' +
                ", street='" + street + '\'' +
                ", streetId='" + streetId + '\'' +
                ", improveStreet='" + improveStreet + '\'' +
                ", address='" + address + '\'' +
                ", fareaId='" + fareaId + '\'' +
                ", farea='" + farea + '\'' +
                ", crmcode='" + crmcode + '\'' +
                ", accountRole=" + accountRole +
                ", isPrimary=" + isPrimary +
                ", dutyId='" + dutyId + '\'' +
                ", telephone='" + telephone + '\'' +
                ", realName='" + realName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", description='" + description + '\'' +
                ", lastVisit='" + lastVisit + '\'' +
                ", email='" + email + '\'' +
                ", dutyName='" + dutyName + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessEmail='" + businessEmail + '\'' +
                ", salerId='" + salerId + '\'' +
                ", salerName='" + salerName + '\'' +
                ", salerEmail='" + salerEmail + '\'' +
                ", authorizeCityId='" + authorizeCityId + '\'' +
                ", authorizeCity='" + authorizeCity + '\'' +
                ", authorizeProvinceId='" + authorizeProvinceId + '\'' +
                ", authorizeProvince='" + authorizeProvince + '\'' +
                ", approveStatus=" + approveStatus +
                '}';
    }
}
