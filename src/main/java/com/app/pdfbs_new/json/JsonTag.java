/*
 * Names the JSON keys that server requests and responses are built and read with, as string
 * constants grouped by operation such as login, issues, farmers, areas, banks, branches, crops and
 * seasons. Many constants hold one string under different names, so a key can be reached through
 * several aliases. JSON keys are case-sensitive, so values that differ only in letter case, such
 * as season and Season or bank and Bank, are distinct keys.
 */
package com.app.pdfbs_new.json;

/**
 * As interface fields these are implicitly public, static and final compile-time constants, which
 * Java inlines into the classes that read them, so those classes must be recompiled when a value
 * changes.
 */
public interface JsonTag {
	
	
	
	// Issue Details
	String EditIssueRequest = "EditIssueRequest";
	String EditIssueResponse = "EditIssueResponse";
	/**
	 * Seven constants hold recno: EditIssueRecno, Recno, receiptNo, receiptNoWithLimit,
	 * AddIssuerecno2, IssueDeleteId and EditIssueRecno2, so renaming the key means changing all of
	 * them.
	 */
	String EditIssueRecno = "recno";
	String EditIssueName = "name";
	String EditIssueCentre = "centre";
	String EditIssueDate = "date";
	String EditIssueSeason = "season";
	String EditIssueFarmerno = "farmerno";
	String EditIssueUsername = "username";	
	String EditIssueTotal = "total";
	
	String EditIssueItemIssue = "ItemIssue";
	
	
	/**
	 * Item, capitalised, is a different key from item on the next line; the same pair appears
	 * again as ItemArray and AddIssueItem.
	 */
	String EditIssueItemArray = "Item";	
	String EditIssueItem = "item";
	String EditIssueDesc = "desc";	
	String EditIssueQty = "qty";	
	String EditIssueRate = "rate";	
	String EditIssueVal = "val";	
	String EditIssueUnit = "unit";
	
	
	//Official Details
	String Recno = "recno";
	String Farmerno = "farmerno";
	String Date = "date";
	
	// LOGIN
	String LoginRequest = "LoginRequest";
	String LoginResponse = "LoginResponse";	
	/**
	 * StatusLogin, Status and the numbered and suffixed Status constants below all hold the same
	 * key.
	 */
	String StatusLogin = "Status";	
	//common
	String Status = "Status";
		
	//login
	String username = "username";
	String Password = "password";
	/**
	 * Username and username differ only in the case of the Java name; both hold the same key as
	 * EditIssueUsername.
	 */
	String Username = "username";
	
	String Parameters = "Parameters";
	//EDIT FARMER
		//response
		String EditFarmerResponse = "EditFarmerResponse";
		//request
		String EditFarmerRequest = "EditFarmerRequest";
		//
		String FarmerAdd = "Farmer";
		String receiptNo = "recno";
		/**
		 * Holds the same value as receiptNo, so the with-limit name yields no different key.
		 */
		String receiptNoWithLimit = "recno";
		
		
	// UPDATE PROFILE	
		String SystemUser = "SystemUser";
		String User = "User";
		
		
		String GetNextFarmerIdResponse = "GetNextFarmerIdResponse";
		
	//AREA
		//response
		String GetAreaResponse = "GetAreaResponse";
		String AreaList = "AreaList";
		String Area = "Area";
		
	//BANK
		//request
		String GetBankListRequest = "GetBankListRequest";
		//response
		String GetBankListResponse = "GetBankListResponse";
		String BankList = "BankList";
		String Bank = "Bank";		
		/**
		 * Bank2 repeats Bank, while BankName holds the lower-case bank, the same key as BankAdd
		 * and BankEdit but distinct from Bank.
		 */
		String Bank2 = "Bank";
		String BankName = "bank";
	//BRANCH
		String GetBranchListByAreaResponse = "GetBranchListByAreaResponse";
		String GetBranchListByAreaRequest = "GetBranchListByAreaRequest";
		String BranchList = "BranchList";
		String Branch = "Branch";
		
		
		String GetNextIssueReceiptNoRequest = "GetNextIssueReceiptNoRequest";
		String GetNextIssueReceiptNoResponse = "GetNextIssueReceiptNoResponse";
		
	//Issue
		String AddIssueResponse = "AddIssueResponse";
		String AddIssueRequest = "AddIssueRequest";
		
	//Issue Item
		String ItemIssue = "ItemIssue";
		String ItemArray = "Item";
		String AddIssueItem = "item";
		String AddIssueDesc = "desc";		
		String AddIssueRate = "rate";
		String AddIssueUnit = "unit";
		String AddIssueQty = "qty";
		String AddIssueVal = "val";
		String AddIssuerecno2 = "recno";
	//Request and Response Tags for Get My Issue Without limit	
		String GetMyIssueListRequestWithoutLimit = "GetMyIssueListRequest";
		/**
		 * These without-limit tags hold the same strings as GetMyIssueListRequest and
		 * GetMyIssueListResponse below, so the two variants cannot be told apart by tag.
		 */
		String GetMyIssueListResponseWithoutLimit = "GetMyIssueListResponse";
		String GetMyIssueListWithoutLimit = "IssueList";

	//Request and Response Tags for Get My Issue With limit
		String GetMyIssueListRequest = "GetMyIssueListRequest";
		String GetMyIssueListResponse = "GetMyIssueListResponse";
		String GetMyIssueListStatus = "Status";
		String GetMyIssueListStatusWithoutLimit = "Status";
		String GetMyIssueListParameters = "Parameters";
		String Total = "total";
		
	//Area and Center	
		
		String Center = "Center";
		String CenterList = "CenterList";
		
	//request and Response Tags For Area
		String GetAreaRequest = "GetAreaRequest";
		
	//request and response Tags For Center
		String GetCenterByAreaRequest = "GetCenterByAreaRequest";		
		String GetCenterByAreaResponse = "GetCenterByAreaResponse";
		
		String Crop = "Crop";
		String CropList = "CropList";
		
	//request and response tags for farmer
		String FarmerEdit = "Farmer";
		String IssueEdit = "Issue";
		String IssueAdd = "Issue";
		
		String AddFarmerRequest = "AddFarmerRequest";
		
		String Area2 = "Area";
		String NameAdd = "name";		
		String SurnameAdd = "surname";
		String GenderAdd = "gender";
		String NationalityAdd = "nationality";
		String NicAdd = "nic";
		String CentreAdd = "centre";
		String CategoryAdd = "category";
		String BankAdd = "bank";
		String BranchAdd = "branch";
		/**
		 * AreaName holds the lower-case area, a different key from Area and Area2, which hold
		 * Area.
		 */
		String AreaName = "area";
		String TelephoneAdd = "telephone";
		String AccholderAdd = "acholder";
		String AccnoAdd = "acno";
		String AddressAdd = "address";
		String AcherageAdd = "acherage";
		
		
		String AddFarmerResponse = "AddFarmerResponse";
		
	//Get Season List
		String GetSeasonListResponse = "GetSeasonListResponse";
		String GetSeasonListRequest = "GetSeasonListRequest";
		String Season = "season";
		/**
		 * SeasonRequest holds Season with a capital, a different key from the lower-case season
		 * held by Season above.
		 */
		String SeasonRequest = "Season";
		String SeasonList = "SeasonList";
		
	//Search Crop By Id
		
		String SearchCropByIdRequest = "SearchCropByIdRequest";
		String SearchCropByIdResponse = "SearchCropByIdResponse";
		
	//Delete Issue
		
		String DeleteIssueResponse = "DeleteIssueResponse";
		
		String IssueDeleteId = "recno";
		String DeleteIssueRequest = "DeleteIssueRequest";
		
	//Get My Issue List	
		String Limit = "Limit";
		/**
		 * Limit, Limit2 and GetMyIssueListLimit share one value, as do MoreResultsExist,
		 * MoreResultsExist2 and GetMyIssueListMoreResultsExist.
		 */
		String Limit2 = "Limit";
		String MoreResultsExist = "MoreResultsExist";		
		String MoreResultsExist2 = "MoreResultsExist";		
		String GetMyIssueListLimit = "Limit";
		String GetMyIssueListMoreResultsExist = "MoreResultsExist";
		String GetMyIssueListSearchWithoutLimit = "Issue";
		String IssueList = "IssueList";
		
		String Farmer2 = "Farmer";
		
	//Edit Issue
		String EditIssueRecno2 = "recno";		
		
	//Issue item
		String Issue3 = "Issue";
		String Farmer3 = "Farmer";
		String Status1 = "Status";		
		
	//New Get My Issue List With Limit
		String GetMyIssueListObjectWithLimit = "IssueList";
		String GetMyIssueListWithLimit = "Issue";
		String Status2 = "Status";
		
	//Search Issue By Id With Limit
		String SearchIssueByIdRequestWithLimit = "SearchIssueByIdRequest";
		String SearchIssueByIdResponseWithLimit = "SearchIssueByIdResponse";		
		String IssueListWithLimit = "IssueList";
		String Status3 = "Status";		
		
	//Farmer Add
		String NumberAdd = "number";
		String Name = "name";
	
	//Search Farmer by Issue and Limit
		String IssueSearchWithLimit = "Issue";
		String SearchFarmerRequestWithLimit = "SearchFarmerRequest";
		String FarmerListWithLimit = "FarmerList";	
		String StatusWithLimit = "Status";
		
		String Status4 = "Status";
		

	//Edit Farmer
		String Status5 = "Status";
		
		String slipno = "slipno";		
		String NumberEdit = "number";
		/**
		 * The edit fields hold the same strings as the matching Add fields above, so adding and
		 * editing a farmer use identical field keys.
		 */
		String NameEdit = "name";
		String SurnameEdit = "surname";
		
		String GenderEdit = "gender";
		String NationalityEdit = "nationality";
		String NicEdit = "nic";
		String CentreEdit = "centre";
		String BankEdit = "bank";
		String AddressEdit = "address";
		
	//Next farmer ID
		String GetNextFarmerIdRequest = "GetNextFarmerIdRequest";
		
	//Search Farmer
		String SearchFarmerRequest = "SearchFarmerRequest";
		String SearchFarmerListResponse = "SearchFarmerListResponse";
		
	//Get Farmer from Number with Limit
		String FarmerIdNumberWithLimit = "number";
		String FarmerNameWithLimit = "name";
		String FarmerNICWithLimit = "nic";
		String FarmerWithLimit = "Farmer";
		String StatusWithLimit2 = "Status";
		
	//DELETE FARMER
		String DeleteFarmerRequest = "DeleteFarmerRequest";
		String DeleteFarmerResponse = "DeleteFarmerResponse";
		/**
		 * FarmerId holds Farmer, the object key, not the number key held by FarmerDeleteId.
		 */
		String FarmerId = "Farmer";		
		String Status6 = "Status";
		String FarmerDeleteId = "number";
		
		
	//Delete Crop
		String DeleteCropRequest = "DeleteCropRequest";
		String Status7 = "Status";
	
	//Search Issue BY ID
		String SearchIssueByIdRequest = "SearchIssueByIdRequest";
		String SearchIssueByIdResponse = "SearchIssueByIdResponse";
		/**
		 * Its value is SearchLimitFarmerListResponse rather than a suffixed form of its name, and
		 * it differs from SearchFarmerListResponse.
		 */
		String GetFarmerListResponseWithLimit = "SearchLimitFarmerListResponse";
		
		//GetMyCropListResponse
		String GetMyCropListResponse = "GetMyCropListResponse";
		
		String IssueSearch = "Issue";
		String Status8 = "Status";
		
		String FarmerIdNumber = "number";		
		String FarmerName = "name";
		String FarmerNIC = "nic";		
		String TelephoneEdit = "telephone";	
		String AccholderEdit = "acholder";		
		String AccnoEdit = "acno";		
		String AcherageEdit = "acherage";		
		/**
		 * Centre holds the lower-case centre, shared with EditIssueCentre, CentreAdd and
		 * CentreEdit, and distinct from the Center key above.
		 */
		String Centre = "centre";		
		String CategoryEdit = "category";		
		String BranchEdit = "branch";		
		
		String FarmerList = "FarmerList";
		/**
		 * Parameters2 repeats Parameters, as does GetMyIssueListParameters; FarmerList above
		 * repeats FarmerListWithLimit.
		 */
		String Parameters2 = "Parameters";
}
