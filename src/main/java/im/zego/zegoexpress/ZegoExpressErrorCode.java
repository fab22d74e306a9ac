package im.zego.zegoexpress;

/**
 * The error code returned by the SDK during the operation.
 *
 *  Error codes are divided into main and sub error codes.
 *
 *  For example: 1002031 indicates that the room login failed, which is a main error code.
 *
 *  In special circumstances, such as the authentication fails because the authentication fails,optimization is performed to indicate that there are more error codes, and more error information is obtained.
 *
 */
public final class ZegoExpressErrorCode {

    /**
     * Success
     */
     public static final int CommonSuccess = 0;

    /**
     * Engine not created
     *
     * Possible reasons:【destory EngineProxyImpl before roomlogouted】
     */
     public static final int CommonEngineNotCreate = 1000001;

    /**
     * The room is not logged in
     *
     * Possible reasons:【You are not logged in to the room or you have not logged in to another room】
     */
     public static final int CommonNotLoginRoom = 1000002;

    /**
     * engine not started
     */
     public static final int CommonEngineNotStarted = 1000003;

    /**
     * The current operation is not supported
     *
     * Possible reasons: 【1. Turning ultra-low latency mode from ON to OFF; 2. The current engine version does not support changing SEI in certain encoding formats; This function is not supported for publishing multiple streams; During publishing, modifying the sending range, increasing the number of sending players, or enabling precise seek is not supported.】
     */
     public static final int CommonUnsupportedPlatform = 1000006;

    /**
     * Android environment is abnormal
     *
     * Possible reasons:【1. The SDK is not initialized; 2. The screen is being recorded in large streaming mode, but the API has not been called. The in-game player is used to set the screen; 3. The player or recorder is not turned off; 4. The API is not called in the onMute callback;】
     */
     public static final int CommonInvalidAndroidEnvironment = 1000007;

    /**
     *  EventHandler exists
     */
     public static final int CommonEventHandlerExists = 1000008;

     /**
      * No corresponding submodule
      *
      * Possible reasons: This private protocol function is called when the corresponding sub-module is not loaded
      */
     public static final int CommonSdkNoModule = 1000010;

    /**
     * The access point during publishing/playing is too long, and it is recommended to control it within 256 bytes
     */
     public static final int CommonStreamIdTooLong = 1000014;

    /**
     * End a valid access point during the stream
     */
     public static final int CommonStreamIdNull = 1000015;

    /**
     * There are hidden characters to confirm whether the access point contains characters such as spaces
     */
     public static final int CommonStreamIdInvalidCharacter = 1000016;

    /**
     * illegal parameter
     */
     public static final int CommonIllegalParam = 1000017;

    /**
     * The CDN address is too long
     */
     public static final int CommonCdnUrlTooLong = 1000018;

    /**
     * CDN String Verification parameter too long
     */
     public static final int CommonCdnAuthParamTooLong = 1000019;

    /**
     * Call operation failed offline
     *
     * Possible reasons: This operation can only be performed after login
     */
     public static final int CommonAppOfflineError = 1000037;

     /**
      * flexible config effect
      *
      * Possible reasons: The unified server blocking mechanism blocks calls to certain interfaces. Please adjust your services to avoid triggering the blocking conditions.
      */
     public static final int CommonAppFlexiableConfigError = 1000038;

    /**
     * 【Set the wrong playback link not starting with rtmp】
     * Possible Cause : RTMP playback link is not implemented.
     */
     public static final int CommonCdnUrlInvalid = 1000055;

    /**
     * 【dns resolution failed】
     * Possible Cause : dns parsed domain name failure
     */
     public static final int CommonDnsResolveError = 1000060;

    /**
     * Automatic video scheduling failed.
     */
     public static final int CommonDispatchError = 1000065;

    /**
     * Memory exception
     */
     public static final int CommonInnerNullptr = 1000090;

    /**
     * appID is 0
     */
     public static final int EngineAppidZero = 1001000;

    /**
     * appsign length exception (not 32 bits)
     */
     public static final int EngineAppsignInvalidLength = 1001001;

    /**
     * Because the appsign contains the content, it may be spoofed
     */
     public static final int EngineAppsignInvalidCharacter = 1001002;

    /**
     * appsign is empty
     */
     public static final int EngineAppsignNull = 1001003;

    /**
     * Appid does not match
     *
     * Possible reasons:【 1. The appID is not valid, please check whether the appID is correct 2. The appID is not online, so apply for it on the management console first; 】
     */
     public static final int EngineAppidIncorrectOrNotOnline = 1001004;

    /**
     * appsign does not match appID
     */
     public static final int EngineAppsignIncorrect = 1001005;

    /**
     *  Operation log file error.
     *
     * Possible reasons:【1. Configure logPath as a path without write permission (check whether Android permissions are configured);  2. Set the old path and the new path on iOS platform;  3. storage is full.】
     */
     public static final int EngineLogNoWritePermission = 1001014;

    /**
     *  The length of the log path is greater than the system limit.
     */
     public static final int EngineLogPathTooLong = 1001015;

    /**
     * The time interval of setRoomMode cannot be less than 3s
     */
     public static final int EngineSetRoomModeErrorTime = 1001020;

    /**
     * Experimental API here is that the payload string is not json-formatted
     */
     public static final int EngineExperimentalJsonStrInvalid = 1001091;

    /**
     * 【Room quantity overrun】
     */
     public static final int RoomCountExceed = 1002001;

    /**
     * Room ID incorrect
     *
     * Possible reasons: The parameter of the room login interface set by the client is NULL or a question mark with an exception appears: '?'.
     */
     public static final int RoomRoomidIncorrect = 1002002;

    /**
     * The userID is empty.
     */
     public static final int RoomUserIdNull = 1002005;

    /**
     * userID is invalid;
     *
     * Possible reasons: ZegoUser's userID contains invalid characters such as question marks: '?'.
     */
     public static final int RoomUserIdInvalidCharacter = 1002006;

    /**
     * userID is too long
     *
     * Possible reasons: ［1. The number of characters exceeds the limit (currently the maximum limit is 32 bytes, excluding terminators). Please check the number of characters.     2. There are hidden characters, please confirm the userID and confirm that the userID does not contain hidden control characters such as spaces and new lines.     Possible error codes: This application scenario may appear in function setPalyMediaPlayerCanvas (int mediaPaler, ZegoCanvas * canvas); logoutRoom (const std :: string & roomID)】
     */
     public static final int RoomUserIdTooLong = 1002007;

    /**
     * The user's username is null
     */
     public static final int RoomUserNameNull = 1002008;

    /**
     * user username is invalid
     *
     * Possible reasons:【ZegoUser's username contains invalid characters such as question marks:?】
     */
     public static final int RoomUserNameInvalidCharacter = 1002009;

    /**
     * user username is too long
     *
     * Possible reasons:【1. The number of characters exceeds the limit (currently the maximum limit is 32 bytes, excluding the terminator), please check the number of characters; 2. There are hidden characters, please confirm the username, confirm the username does not contain hidden control characters, such as spaces Wait for line breaks; 】
     */
     public static final int RoomUserNameTooLong = 1002010;

    /**
     * roomId is null
     */
     public static final int RoomRoomidNull = 1002011;

    /**
     *  roomId is invalid
     *
     * Possible reasons:【roomID contains characters such as question marks 'invalid characters'】
     */
     public static final int RoomRoomidInvalidCharacter = 1002012;

    /**
     * roomId is too long
     *
     * Possible reasons:【1. The number of characters exceeds the limit (currently the maximum limit is 128 bytes, excluding the terminator), please check the number of characters; 2. There are hidden characters, please confirm the roomID, and confirm that the roomID does not contain hidden control characters such as spaces and newlines. 】
     */
     public static final int RoomRoomidTooLong = 1002013;

    /**
     * Room additional information key empty
     *
     * Possible reasons:【1. loginRoom set up room additional information key exists and empty; 2. deleteRoomExtraInfo set up room additional information key exists and empty; 】
     */
     public static final int RoomRoomExtraInfoKeyEmpty = 1002014;

    /**
     * Additional key is too long
     *
     * Possible reasons:【Room additional information key can be up to 128 bytes, otherwise it will become invalid】
     */
     public static final int RoomRoomExtraInfoKeyTooLong = 1002015;

    /**
     * Maximum length of additional information value in room
     *
     * Possible reasons:【room additional information key can up to 4096 bytes,otherwise it will become invalid】
     */
     public static final int RoomRoomExtraInfoValueTooLong = 1002016;

    /**
     * The room additional information exceeds the set limit
     *
     * Possible reasons:【Possible error codes: This application scenario may appear in function setRoomExtraInfo (const std :: Strings & roomID, const std :: Strings & key, const std :: Strings & value)】
     */
     public static final int RoomRoomExtraInfoExceedKeys = 1002017;

    /**
     * The user ID is different under the multi-room function
     *
     * Possible reasons: 【When loginRoom is called to log in to multiple rooms, the user ID is inconsistent between each other】
     */
     public static final int RoomMultiRoomLoginUserNotSame = 1002018;

    /**
     * The operation is invalid
     *
     * Possible reasons: 【When switchRoom is called, the source roomID and the target roomID are the same】
     */
     public static final int RoomMultiRoomSwtichRoomInvalid = 1002019;

    /**
     * Connecting to the server failed
     */
     public static final int RoomErrorConnectFailed = 1002030;

    /**
     * Room login timeout
     */
     public static final int RoomErrorLoginTimeout = 1002031;

    /**
     * identity authentication failed
     */
     public static final int RoomErrorAuthenticationFailed = 1002033;

    /**
     * Exceed the maximum number of users in the room
     *
     * Possible reasons:【 Currently each room allows up to 1000 visitors (Member has a size limit, the default is 500, and can be expanded at the same time)】
     */
     public static final int RoomErrorExceedMaximumMember = 1002034;

    /**
     * Exceed up to 3 rooms
     *
     * Possible reasons:【Currently, a maximum of three rooms can be logged in at the same time. After the exceeds , some rooms cannot be logged in.】
     */
     public static final int RoomErrorExceedMaximumRoomCount = 1002035;

    /**
     * ［Trying to log in to multiple rooms but the multi-room function is not enabled］
     *
     * Possible reasons:［Trying to log in to multiple rooms but the multi-room function is not enabled, please contact technical support to open the multi-room function］
     */
     public static final int RoomErrorLoginMultiRoomNotOpen = 1002036;

    /**
     * Exceeding the maximum number of rooms that can be logged in at the same time under multiple rooms
     */
     public static final int RoomErrorMultiRoomExceedMaximumRoomCount = 1002037;

    /**
     * Kicked out of the room
     *
     * Possible reasons:【The same user ID and stream ID terminal logged into the room at the same time】
     */
     public static final int RoomKickedOut = 1002050;

    /**
     * Temporary Login failure
     */
     public static final int RoomConnectTemporaryBroken = 1002051;

    /**
     * [Room disconnected] SDK actively kicks out of the room
     *
     * Possible reasons:
     * 【1. The user app actively disconnects from other network services resulting in logout;
     * 2. The network cannot connect to the server.】
     */
     public static final int RoomDisconnect = 1002052;

    /**
     * Login exceeds retry time (2 minutes)
     */
     public static final int RoomRetryTimeout = 1002053;

    /**
     * The user actively calls [logoutRoom] or [switchRoom] to kick out the room
     */
     public static final int RoomManualKickedOut = 1002055;

    /**
     * The login sequence is wrong
     *
     * Possible reasons:【1. Call login API repeatedly;  2. loginRoom is called but logoutRoom is not called; 】
     */
     public static final int RoomWrongLoginSequence = 1002061;

    /**
     * The logout sequence is wrong
     *
     * Possible reasons:【 1. Call logout API repeatedly; 2. logoutRoom is called, but loginRoom is not called before;】
     */
     public static final int RoomWrongLogoutSequence = 1002062;

    /**
     * It is not allowed to log in more than 5 rooms at the same time
     */
     public static final int RoomNoMultiRoomPermission = 1002063;

    /**
     * Log in to different users in the same room at the same time
     *
     * Possible reasons:【 1. The user logs on to two terminals at the same time in the same room, one is kicked offline; 2. A maximum of 5 rooms can be logged in at the same time, and only one room can be logged in for each room in a secondary domain name;】
     */
     public static final int RoomRoomIdHasBeenUsed = 1002064;

    /**
     * A user cannot log in to multiple rooms at the same time
     */
     public static final int RoomMultiRoomDeprecated = 1002065;

    /**
     * The user is in the blacklist
     */
     public static final int RoomUserInBlacklist = 1002066;

    /**
     * no token
     *
     * Possible reasons:【The server room is online. The customer initiates login. It is automatically routed to the token authentication server. Token is still returned.】
     */
     public static final int RoomNoToken = 1002067;

    /**
     * The AppID has too many calls to the server API
     */
     public static final int RoomAppCallApiTooFrequent = 1002071;

    /**
     * A certain roomID calling the server API is too frequent
     */
     public static final int RoomRoomCallApiTooFrequent = 1002072;

    /**
     * Too many request to server API
     */
     public static final int RoomAppCallTooFrequent = 1002073;

    /**
     * Room internal error
     */
     public static final int RoomInnerError = 1002099;

    /**
     * Stream publishing failed
     */
     public static final int PublisherPublishStreamFailed = 1003001;

    /**
     * Abnormal bit rate setting
     *
     * Possible reasons:【Bit rate cannot be set below 0 or above 50 megabits】
     */
     public static final int PublisherBitrateInvalid = 1003002;

    /**
     * Traffic control mode setting exception
     */
     public static final int PublisherTrafficModeInvalid = 1003005;

    /**
     * SDK does not support H265 encoding
     */
     public static final int PublisherErrorH265EncoderNotSupported = 1003010;

    /**
     * Publishing flow interrupted
     */
     public static final int PublisherErrorNetworkInterrupt = 1003020;

    /**
     * Post stream timeout
     */
     public static final int PublisherErrorRetryTimeout = 1003021;

    /**
     * Stream is already on
     */
     public static final int PublisherErrorAlreadyDoPublish = 1003023;

    /**
     *  The server does not allow publishing
     */
     public static final int PublisherErrorServerForbid = 1003025;

    /**
     * Continuously post the same media layer repeatedly
     */
     public static final int PublisherErrorRepetitivePublishStream = 1003028;

    /**
     * Media server disconnected
     */
     public static final int PublisherRtmpServerDisconnect = 1003029;

    /**
     * Stream screenshot failed
     */
     public static final int PublisherTakePublishStreamSnapshotFailed = 1003030;

    /**
     * Update transcoding task failed
     */
     public static final int PublisherUpdateCdnTargetError = 1003040;

    /**
     * SEI data null
     */
     public static final int PublisherSeiDataNull = 1003043;

    /**
     * SEI data length exceeds maximum limit
     *
     * Possible reasons:【sending SEI refreshes the buffer and controls the sending frequency. Currently a maximum of 1KB data is allowed to be sent per second. Impact scope: The setting of this platform control is per appid.】
     */
     public static final int PublisherSeiDataTooLong = 1003044;

    /**
     * key in extra info cannot be null
     */
     public static final int PublisherExtraInfoNull = 1003050;

    /**
     * extra info exceeds the maximum length limit
     */
     public static final int PublisherExtraInfoTooLong = 1003051;

    /**
     * Update stream additional information failed (API call frequency is too high)
     *
     * Possible reasons:【[It is not recommended to call this function twice within 1 second. The limit of sending stream additional information to the server is 1 time per second, and the excess will increase the network pressure. 】
     */
     public static final int PublisherUpdateExtraInfoFailed = 1003053;

    /**
     * input watermark url is null
     */
     public static final int PublisherWatermarkUrlNull = 1003055;

    /**
     * watermark url exceeds maximum length limit
     */
     public static final int PublisherWatermarkUrlTooLong = 1003056;

    /**
     * [Watermark url is illegal]
     */
     public static final int PublisherWatermarkUrlInvalid = 1003057;

    /**
     * Incorrect watermark format set
     *
     * Possible reasons:【 The layout position coordinates of the corresponding resolution watermark exceed the effective range of the video stream resolution (the watermark cannot be drawn beyond the video size)】
     */
     public static final int PublisherWatermarkLayoutInvalid = 1003058;

    /**
     * Stream encryption setting key exception
     *
     * Possible reasons:【The error len check failed】
     */
     public static final int PublisherEncryptionKeyInvalid = 1003060;

    /**
     * Failed to post stream for multi-room scene
     */
     public static final int PublisherErrorPublishWhenUsingMultiRoom = 1003070;

    /**
     * roomID is not specified in Publishing streaming under multi-room scene
     */
     public static final int PublisherErrorPublishWithRoomIdIsNullWhenUsingMultiRoom = 1003071;

    /**
     * Automatic routing failed, it may be that there is a problem with account signature
     */
     public static final int PublisherErrorDispatchAuthError = 1003072;

    /**
     * The encoding format is not supported
     */
     public static final int PublisherVideoEncoderNoSupportted = 1003080;

    /**
     * encoding is abnormal
     *
     * Possible reasons:【1. HW video encoder create surface failed; 2. HW video encoder start codec failed; 3. HW video encoder config codec failed; 4. 48kHz audio is recorded in large streaming mode, and the module with software encoder or no audio recording is used for publishing 】
     */
     public static final int PublisherVideoEncoderFail = 1003081;

    /**
     * Publishing internal error
     */
     public static final int PublisherInnerError = 1003099;

    /**
     * Abnormal stream pulling
     */
     public static final int PlayerPlayStreamFailed = 1004001;

    /**
     * Pull not existing stream
     */
     public static final int PlayerPlayStreamNotExist = 1004002;

    /**
     * Player count exceeds maximum limit;
     *
     * Possible reasons:【Any of the following three reasons are fine: A. The streaming link exceeds the licensed limit of Express SDK (defaults to 10, contact us for special circumstances), B. If you are online, the user app calls the Server Query URL for more than 10 times; C. If you are online, but the user app does not integrate the Server Query URL source URL, then a maximum of 10 streaming links are set (the source station is not allowed to exceed 10 times);】
     */
     public static final int PlayerCountExceed = 1004010;

    /**
     * Abnormal pull flow
     */
     public static final int PlayerErrorNetworkInterrupt = 1004020;

    /**
     * The server does not allow pulling
     */
     public static final int PlayerErrorServerForbid = 1004025;

    /**
     * Pull flow screenshot failed
     */
     public static final int PlayerTakePlayStreamSnapshotFailed = 1004030;

    /**
     * stream decryption key is abnormal
     */
     public static final int PlayerDecryptionKeyInvalid = 1004060;

    /**
     * Streaming decryption failed
     *
     * Possible reasons:【Decryption failed due to invalid decryption】
     */
     public static final int PlayerDecryptionFailed = 1004061;

    /**
     * Pull stream failed in multi-room scene
     */
     public static final int PlayerErrorPlayStreamWhenUsingMultiRoom = 1004070;

    /**
     * Pull stream requires specified roomID in multi-room scene
     */
     public static final int PlayerErrorPlayStreamWithRoomIdIsNullWhenUsingMultiRoom = 1004071;

    /**
     * Origin group is not priority cluster
     *
     * Possible reasons:【Default and non-priority clusters, the traffic configuration of the user app is not L3 traffic, it is impossible to log in using multiple rooms, or play a stream.】
     */
     public static final int PlayerNotConfigL3 = 1004072;

    /**
     * The decoding format is not supported
     */
     public static final int PlayerVideoDecoderNoSupportted = 1004080;

    /**
     * Abnormal decoding
     */
     public static final int PlayerVideoDecoderFail = 1004081;

    /**
     * Internal error of the player
     */
     public static final int PlayerInnerError = 1004099;

    /**
     * Mixed flow task execution error
     *
     * Possible reasons:【There may be a problem with service or internal error】
     */
     public static final int MixerNoServices = 1005000;

    /**
     * Missing mixed-flow taskID
     */
     public static final int MixerTaskIdNull = 1005001;

    /**
     * taskID is too long and exceeds maximum limit
     */
     public static final int MixerTaskIdTooLong = 1005002;

    /**
     * The task ID cannot contain "?"
     */
     public static final int MixerTaskIdInvalidCharacter = 1005003;

    /**
     * [Not set the mixed stream address]
     */
     public static final int MixerNoOutputTarget = 1005005;

    /**
     * Mix flow address set incorrectly
     */
     public static final int MixerOutputTargetInvalid = 1005006;

    /**
     * Pulling stream request failed
     */
     public static final int MixerStartRequestError = 1005010;

    /**
     * Stop streaming request failed
     */
     public static final int MixerStopRequestError = 1005011;

    /**
     * Cannot stop streams initiated by other users' mixed streams
     */
     public static final int MixerNotOwnerStopMixer = 1005012;

    /**
     * Flow pulling frequency is too frequent
     */
     public static final int MixerStartQpsOverload = 1005015;

    /**
     * Too fast to stop the stream
     */
     public static final int MixerStopQpsOverload = 1005016;

    /**
     * Invalid mix input stream list
     */
     public static final int MixerInputListInvalid = 1005020;

    /**
     * Wrong mixed output list
     */
     public static final int MixerOutputListInvalid = 1005021;

    /**
     * Stream mixing background image or video quality parameter setting exception
     */
     public static final int MixerVideoConfigInvalid = 1005023;

    /**
     * Invalid mixed audio configuration
     */
     public static final int MixerAudioConfigInvalid = 1005024;

    /**
     * The number of input mix streams exceeds the number of mix streams to be mixed in the configuration
     */
     public static final int MixerExceedMaxInputCount = 1005025;

    /**
     * stream does not exist
     */
     public static final int MixerInputStreamNotExists = 1005026;

    /**
     * Mixed stream input stream parameter error
     */
     public static final int MixerInputParametersError = 1005027;

    /**
     * The mixed stream input list contains label text exceeding the length limit
     */
     public static final int MixerInputLabelTextTooLong = 1005028;

    /**
     * Mixed stream output address exceeds the length limit
     */
     public static final int MixerOutputTargetTooLongError = 1005029;

    /**
     * The number of output lists for stream mixing exceeds the limit. Currently, one release is allowed.
     *
     * Possible reasons:【The number of released sockets exceeds the limit, post the flow repeatedly without stopping the flow, and the maximum number of pushes is 3.】
     */
     public static final int MixerExceedMaxOutputCount = 1005030;

    /**
     * The number of audio-focused streams exceeds the limit
     *
     * Possible reasons:【The optional audio focus flow exceeds the last flow in the input flow list】
     */
     public static final int MixerExceedMaxAudioFocusStreamCount = 1005031;

    /**
     * The length of the mixed flow advanced configuration parameters is not in the range of (1024], except for rehearsal streaming
     */
     public static final int MixerAdvancedConfigTooLongError = 1005032;

    /**
     * The length of the watermark configuration exceeded, except rehearsal streaming
     */
     public static final int MixerWatermarkTooLong = 1005033;

    /**
     * Authentication failed
     */
     public static final int MixerAuthenticationFailed = 1005050;

    /**
     * Watermark data is empty
     */
     public static final int MixerWatermarkNull = 1005061;

    /**
     * Stream mixing parameter error
     *
     * Possible reasons:【Stream mixing watermark setting position exceeds the video stream resolution】
     */
     public static final int MixerWatermarkParametersError = 1005062;

    /**
     * watermark URL format error
     */
     public static final int MixerWatermarkUrlInvalid = 1005063;

    /**
     * The background image url format of the mixed stream is wrong
     */
     public static final int MixerBackgroundImageUrlInvalid = 1005067;

    /**
     * The length of the mixed stream output userdata exceeds the limit
     */
     public static final int MixerUserDataTooLong = 1005068;

    /**
     * [Mixing stream to create ID is not received in advance]
     */
     public static final int MixerAutoMixStreamServerNotFound = 1005070;

    /**
     * Internal error during mixing
     */
     public static final int MixerInnerError = 1005099;

    /**
     * An internal error occurred in the device
     */
     public static final int DeviceErrorTypeGeneric = 1006001;

    /**
     *  Specifying device error
     */
     public static final int DeviceErrorTypeInvalidId = 1006002;

    /**
     * Abnormal equipment permissions
     *
     * Possible reasons:【Re-call a certain deviceId to open (src/device. repair to empty it before opening)】
     */
     public static final int DeviceErrorTypeNoAuthorization = 1006003;

    /**
     * The device capture frame rate is 0
     */
     public static final int DeviceErrorTypeZeroFps = 1006004;

    /**
     * Equipment is in use
     */
     public static final int DeviceErrorTypeInUseByOther = 1006005;

    /**
     * device unplugged
     */
     public static final int DeviceErrorTypeUnplugged = 1006006;

    /**
     * Restart the device
     */
     public static final int DeviceErrorTypeRebootRequired = 1006007;

    /**
     * The media service is unavailable
     *
     * Possible reasons:【After dischron server restarts】
     */
     public static final int DeviceErrorMediaServicesLost = 1006008;

    /**
     * The device list is empty
     */
     public static final int DeviceFreeDeviceListNull = 1006020;

    /**
     * Invalid sound level refresh interval
     */
     public static final int DeviceSouldLevelIntervalInvalid = 1006031;

    /**
     * Device audio spectrum refresh time exception
     */
     public static final int DeviceAudioSpectrumIntervalInvalid = 1006032;

    /**
     * Invalid zoom factor
     */
     public static final int DeviceZoomFactorInvalid = 1006040;

    /**
     * Exposure compensation value range exception
     */
     public static final int DeviceExposureCompensationValueInvalid = 1006041;

    /**
     * Equipment stability detection exception
     */
     public static final int DeviceAudioVadStableStateMonitorTypeInvalid = 1006042;

    /**
     * Device internal error
     */
     public static final int DeviceInnerError = 1006099;

    /**
     * Pretreatment unit is not properly inited
     */
     public static final int PreprocessPreprocessUnknownError = 1007001;

    /**
     * The type of beautification option is set incorrectly
     */
     public static final int PreprocessBeautifyOptionInvalid = 1007005;

    /**
     * Null parameter is set for audio reverberation
     *
     * Possible reasons:【The parameter of ZegoAudioReverbParam is not equipped】
     */
     public static final int PreprocessReverbParamNull = 1007006;

    /**
     * Unset voice changer parameter
     *
     * Possible reasons:【1. This function is currently only available in iOS and Android; 2. The parameter of ZegoVoiceChangerParam is not equipped properly; 3. An illegal parameter is set】
     */
     public static final int PreprocessVoiceChangerParamNull = 1007007;

    /**
     * Register anthem room size parameter setting exception
     *
     * Possible reasons:【Currently supports value range: [0, 100], note: Android 8.0 and below systems, if the incoming parameters are out of range, the value will be automatically converted to the default value 50】
     */
     public static final int PreprocessReverbParamRoomSizeInvalid = 1007011;

    /**
     * reverberation parameter reverb parameter
     */
     public static final int PreprocessReverbParamReverberanceInvalid = 1007012;

    /**
     * Reverb parameter damping parameter exception
     */
     public static final int PreprocessReverbParamDampingInvalid = 1007013;

    /**
     * Reverberation parameter dryWetRatio parameter exception
     */
     public static final int PreprocessReverbParamDryWetRatioInvalid = 1007014;

    /**
     * Audio channel pseudo stereo deviation angle setting exception
     *
     * Possible reasons:【1. The function of the pseudo-stereo effect angle is not called on iOS or Android;② When ZegoVoiceChangerParam is not set, the pitch uses the default value. The value range is 0 to 12】
     */
     public static final int PreprocessVirtualStereoAngleInvalid = 1007015;

    /**
     * Voice changer parameter setting exception
     */
     public static final int PreprocessVoiceChangerParamInvalid = 1007016;

    /**
     * reverberation parameter is unequipped
     */
     public static final int PreprocessReverbEchoParamNull = 1007017;

    /**
     * Reverberation parameter contains exceptions
     */
     public static final int PreprocessReverbEchoParamInvalid = 1007018;

    /**
     * Electronic sports and sound tonality settings abnormal
     *
     * Possible reasons:【iOS is not currently supported」
     */
     public static final int PreprocessElectronicEffectsTonalInvalid = 1007019;

    /**
     * Scene effects failed to be enabled
     */
     public static final int PreprocessEnableEffectsEnvFailed = 1007020;

    /**
     * Failed to enable AI beauty feature
     */
     public static final int PreprocessEnableEffectsBeautyFailed = 1007021;

    /**
     * Effect control parameter setting failed
     */
     public static final int PreprocessSetEffectsParamFailed = 1007022;

    /**
     * Effect module type is incorrectly set
     *
     * Possible reasons:【Effect module type set to ZegoEffectsBufferTypeNV12 or ZegoEffectsBufferTypeRGBA32】
     */
     public static final int PreprocessNotSupportEffectsBufferType = 1007023;

    /**
     * MediaPlayer is not created
     *
     * Possible reasons:【1. mediaplayer has not been initialized; 2. you have destroyed mediaplayer before calling it】
     */
     public static final int MediaPlayerNoInstance = 1008001;

    /**
     * MediaPlayer file path is not set
     */
     public static final int MediaPlayerNoFilePath = 1008003;

    /**
     * Failed to open or parse the file
     *
     * Possible reasons:【1. audiofilefunc, setplaymediaplayercanvas, etc., inconsistent directories of resources during web playing;  2. When playing the copyright music resources for the first time, check; 3. Verify that the bgm_path passed in by setAudiophonticmusicfile () is the same as the path passed in by mediaplayer loadResource () method resource Same; 】
     */
     public static final int MediaPlayerFileFormatError = 1008005;

    /**
     * Specified file path does not exist
     *
     * Possible reasons:【1. The anchor agrees to wheat to open the screen sharing, and the other party cannot see the problem of off-screen;　2. File path does not exist (copyright sound effects)】
     */
     public static final int MediaPlayerFilePathNotExists = 1008006;

    /**
     * File decoding error
     */
     public static final int MediaPlayerFileDecodeError = 1008007;

    /**
     * Unsupported file stream
     *
     * Possible reasons:【no audio, AVMEDIA_TYPE_VIDEO】
     */
     public static final int MediaPlayerFileNoSupportedStream = 1008008;

    /**
     * playing became invalid after reaching the incalculable point in time (that is, the requested url expired)
     */
     public static final int MediaPlayerFileExpired = 1008009;

    /**
     * Demultiplexing error
     */
     public static final int MediaPlayerDemuxError = 1008010;

    /**
     * Set the file playing progress abnormal
     */
     public static final int MediaPlayerSeekError = 1008016;

    /**
     * Unsupported url
     *
     * Possible reasons:【1. file url unsupported format; 2. url error】
     */
     public static final int MediaPlayerPlatformFormatNotSupported = 1008020;

    /**
     * The number of media playe instances exceeds the restricted value
     *
     * Possible reasons:【1. Once a media object is applied on the Android platform, the last media object must be released before a new media object can be applied for】
     */
     public static final int MediaPlayerExceedMaxCount = 1008030;

    /**
     * Set the channel of the media audio stream exception
     */
     public static final int MediaPlayerSetAudioTrackIndexError = 1008040;

    /**
     * Set media voice changer parameters exception
     */
     public static final int MediaPlayerSetVoiceChangerParamInvalid = 1008041;

    /**
     * The media streaming screenshot time exceeds the total time of the media file
     *
     * Possible reasons:【1. Take a screenshot of the playing media streaming time exceeds the total length of the media streaming file; 2. Take a screenshot of the streaming time less than 0】
     */
     public static final int MediaPlayerTakeSnapshotTimingError = 1008042;

    /**
     * Parameter value range is illegal
     */
     public static final int MediaPlayerParamValueRangeIllegal = 1008043;

    /**
     * MediaPlayer internal error
     */
     public static final int MediaPlayerInnerError = 1008099;

    /**
     * content is NULL
     */
     public static final int IMContentNull = 1009001;

    /**
     *  content is too long
     */
     public static final int IMContentTooLong = 1009002;

    /**
     * data is too long
     */
     public static final int IMDataTooLong = 1009003;

    /**
     * roomID is inconsistent
     */
     public static final int IMInconsistentRoomId = 1009005;

    /**
     * The message sending failed. The user is offline or the message packet sending failed.
     */
     public static final int IMSendFailed = 1009010;

    /**
     * userID is null
     */
     public static final int IMUserIdEmpty = 1009011;

    /**
     * userID is too long (greater than 512)
     */
     public static final int IMUserIdTooLong = 1009012;

    /**
     * Room signaling message qps exceed the limit value
     */
     public static final int IMBroadcastMessageQpsOverload = 1009015;

    /**
     * Failed to create a signaling bearer instance
     */
     public static final int IMManagerCreationFailed = 1009031;

    /**
     * No signaling transmission instance has been created
     */
     public static final int IMNoManagerInstance = 1009032;

    /**
     * There is no available broadcast channel
     */
     public static final int IMNoAvailableBroadcastChannel = 1009033;

    /**
     * There is no effective streamID
     */
     public static final int IMNoAvailableStreamId = 1009034;

    /**
     * Repeated broadcast
     */
     public static final int IMRepeatBroadcast = 1009035;

    /**
     * There is no flow in the broadcast
     */
     public static final int IMNoBroadcatingStream = 1009036;

    /**
     * There is no subscription stream
     */
     public static final int IMNoSubscribingStream = 1009037;

    /**
     * Duplicate broadcast subscription
     */
     public static final int IMRepeatSubscribe = 1009038;

    /**
     * 【Real-time order data transmission failed】
     */
     public static final int IMRealTimeSequentialDataSendFailed = 1009039;

    /**
     * No suffixes. aac, mp4, flv are supported
     *
     * Possible reasons:【Record the Commons suffixes of AAC, MP4, and FLV】
     */
     public static final int RecorderFileSuffixNameFormatNotSupport = 1010002;

    /**
     * There is a liveroom API call error record
     *
     * Possible reasons:【Refer to the LiveRoom error code list, observe the timeStamp closest to this error, and check all log outputs at this time】
     */
     public static final int RecorderCommonLiveroomApiError = 1010003;

    /**
     * File path length is too long
     */
     public static final int RecorderFilePathTooLong = 1010011;

    /**
     * Internal VE error (the recorder is used after destroy)
     */
     public static final int RecorderInnerVeError = 1010012;

    /**
     * Failed to open the recording file (create directory error, create file error, read and write permission for the specified file...)
     */
     public static final int RecorderOpenFileFailed = 1010013;

    /**
     * The content to be recorded is empty. The recording file duration has not reached 2s, and the playback time is 0.
     */
     public static final int RecorderWriteFileError = 1010014;

    /**
     * There is not enough free space to continue recording (disk space is full)
     */
     public static final int RecorderNoEnoughSpareCapacity = 1010017;

    /**
     * File handle exception
     */
     public static final int RecorderFileHandleExceptions = 1010018;

    /**
     * IO exception causes write error
     */
     public static final int RecorderIoExceptions = 1010019;

    /**
     * Custom video capture did not create a device
     *
     * Possible reasons:【1. Non-custom capture but calling custom capture related functions; 2. Custom capture inapplicable in capture, capture preview, background image processing scenarios】
     */
     public static final int CustomVideoIOCapturerNotCreated = 1011001;

    /**
     * No custom video capture turned on
     */
     public static final int CustomVideoIONoCustomVideoCapture = 1011002;

    /**
     * Failed to enable custom video rendering
     */
     public static final int CustomVideoIOEnableCustomIoFailed = 1011003;

    /**
     * Custom rendering module is not created
     */
     public static final int CustomVideoIOProcessModuleNotCreated = 1011004;

    /**
     * Custom rendering is not turned on
     */
     public static final int CustomVideoIONoCustomVideoProcessing = 1011005;

    /**
     * Unsupported video frame format
     */
     public static final int CustomVideoIONotSupportedFormat = 1011010;

    /**
     * Unsupported video frame Buffer type
     */
     public static final int CustomVideoIONotSupportedBufferType = 1011011;

    /**
     * Custom audio frame does not support the transmitted audio frame type
     */
     public static final int CustomAudioIOUnsupportedAudioSourceType = 1012001;

    /**
     * The target stream and preview capture are not initialized.
     */
     public static final int CustomAudioIOCapturerNotCreated = 1012002;

    /**
     * ZegoAutioAudioSource does not correspond to the created renderer
     */
     public static final int CustomAudioIORendererNotCreated = 1012003;

    /**
     * Failed to turn on the custom audio mode
     */
     public static final int CustomAudioIOEnableCustomAudioIoFailed = 1012004;

    /**
     * Audio callback: unsupported sampling rate, sound channels, and audio formats
     */
     public static final int CustomAudioIOAudioDataCallbackSampleRateNoSupport = 1012010;

    /**
     * Media file publisher is not created
     */
     public static final int MediaDataPublisherNoInstance = 1013000;

    /**
     * Failed to read media file
     *
     * Possible reasons:【1.File locked by other threads;2. Failed to open the file;3. Unsupported file path; 4. Unable to read file header】
     */
     public static final int MediaDataPublisherFileParseError = 1013001;

    /**
     * The file path of the publisher of the media file does not exist, or it is not found when parsing from NativeAssets
     */
     public static final int MediaDataPublisherFilePathError = 1013002;

    /**
     * The encoding and decoding failed during the preparation of media files. The video exceeded the highest resolution limit.
     */
     public static final int MediaDataPublisherFileCodecError = 1013003;

    /**
     * The timestamp read by the publisher of the media file is abnormal
     */
     public static final int MediaDataPublisherTimestampGoBackError = 1013004;

    /**
     * The number of publisher instances of media files exceeded the limit
     */
     public static final int MediaDataPublisherExceedMaxCount = 1013005;

    /**
     * AudioEffectPlayer is not created.
     *
     * Possible reasons:【1. audioeffectplayer activities have not been created; 2. The audioeffectplayer function was used before it was created】
     */
     public static final int AudioEffectPlayerNoInstance = 1014000;

    /**
     * Audio special effect player file loading failed
     *
     * Possible reasons:【1. no such file or directory; 2. file is wrong; 3. the number of files exceeds the upper limit】
     */
     public static final int AudioEffectPlayerLoadFailed = 1014001;

    /**
     * File playback failed
     */
     public static final int AudioEffectPlayerPlayFailed = 1014002;

    /**
     * Failed to set playback progress
     */
     public static final int AudioEffectPlayerSeekFailed = 1014003;

    /**
     * The number of audio special effect instances exceeds the limit
     */
     public static final int AudioEffectPlayerExceedMaxCount = 1014004;

    /**
     * Network diagnosis failed
     */
     public static final int UtilitiesNetworkConnectivityTestFailed = 1015001;

    /**
     * [The netroute tool connects to the server failed]
     */
     public static final int UtilitiesNetworkToolConnectServerFailed = 1015002;

    /**
     * The video RTP times out during the netprobe test
     */
     public static final int UtilitiesNetworkToolRtpTimeoutError = 1015003;

    /**
     * [The engine initialization failed during the net route test, refusing]
     */
     public static final int UtilitiesNetworkToolEngineDenied = 1015004;

    /**
     *  during the net route test, pushing streams to stop the test
     */
     public static final int UtilitiesNetworkToolStoppedByPublishingStream = 1015005;

    /**
     *  during the net probe test, pull streams to stop the test
     */
     public static final int UtilitiesNetworkToolStoppedByPlayingStream = 1015006;

    /**
     * Network tool internal error
     */
     public static final int UtilitiesNetworkToolInnerError = 1015009;

    /**
     * Invalid quality monitoring interval
     */
     public static final int UtilitiesPerformanceMonitorIntervalInvalid = 1015031;

     /**
      *     Stopped because a room was logged in
      */
     public static final int UtilitiesStopByLoginRoom = 1015032;

    /**
     * The range sound effect module has not been created yet
     */
     public static final int RangeAudioNoInstance = 1016000;

    /**
     * The number of Creations exceeds the upper limit
     */
     public static final int RangeAudioExceedMaxCount = 1016001;

    /**
     * Setting Team IDs is not supported when using multiple rooms
     */
     public static final int RangeAudioNotSupportMultiRoom = 1016002;

    /**
     * The length of teamID exceeds the limit
     */
     public static final int RangeAudioTeamIdTooLong = 1016003;

    /**
     * The team ID contains special characters, such as "|"
     */
     public static final int RangeAudioTeamIdInvalidCharacter = 1016004;

    /**
     * Incorrect command type
     */
     public static final int CopyrightedMusicCommandInvalid = 1017000;

    /**
     * wrong parameter
     */
     public static final int CopyrightedMusicParamsInvalid = 1017001;

    /**
     * songID does not exist
     *
     * Possible reasons:【 1. SongID does not exist, please confirm whether it is correct song ID 2. The service developer did not put it on the cloud, please contact or make an application;】
     */
     public static final int CopyrightedMusicSongIdInvalid = 1017002;

    /**
     * shareToken does not exist
     *
     * Possible reasons:【The passed shareToken does not exist】
     */
     public static final int CopyrightedMusicShareTokenInvalid = 1017003;

    /**
     * Incorrect resource ID
     */
     public static final int CopyrightedMusicResourceIdInvalid = 1017004;

    /**
     * Enter incorrect asset startPosition
     */
     public static final int CopyrightedMusicStartPositionInvalid = 1017005;

    /**
     * setAudioPlayout time parameter error
     */
     public static final int CopyrightedMusicPositionInvalid = 1017006;

    /**
     *  the volume input range is incorrect
    */
     public static final int CopyrightedMusicVolumeInvalid = 1017007;

    /**
     * KrcToken does not exist
     *
     * Possible reasons:【Developers have not passed krcToken】
     */
     public static final int CopyrightedMusicKrcTokenInvalid = 1017008;

    /**
     * The song request failed from the Express server
     *
     * Possible reasons:【1. the musicid and krctoken of service interface acquisition do not match. Please verify whether mId is the ID of unencrypted Kugou and make sure that mId and token are in pairs; 2. Music resources do not exist, verify the password; 3. You can't play copyright music in overseas areas; 4. check whether the parameters and more】
     */
     public static final int CopyrightedMusicCopyrightedServerFail = 1017010;

    /**
     * LocalCache reached the upper limit
     */
     public static final int CopyrightedMusicFreeSpaceLimit = 1017011;

    /**
     * Song downloading
     */
     public static final int CopyrightedMusicDownloading = 1017012;

    /**
     * There is currently no resource file locally
     *
     * Possible reasons:【1. Call the loadResource interface before obtaining the media player to obtain mid resources. There should be no call getCurrentState, connectServer, etc; 2. Check whether the mid or token is manually modified; 3. Check whether the file has been deleted; ;】
     */
     public static final int CopyrightedMusicResourceFileNotExist = 1017013;

    /**
     * The resource file has expired
     *
     * Possible reasons:【1. The song file has expired. The mid and token interface must be called frequently to obtain the info of the interface. Please do not copy it. Please verify whether the app client has cached the token. The client will clear the token for more than 6 minutes. It is recommended to get it every 3-5 minutes. Token. Please do not locally cache token or set up a timer; 2. When the KcrToken expires, the cached file becomes invalid. When you reconnect, you need to download the file again. Please return a new token to the sdk. Both Krc and mid remain unchanged, which is easy to write wrong, please verify: token is returned to the SDK, Both mId and KcrToken need to be updated. As long as one changes, the download will be successful again; 3. At the end of the duration file, only when calling the loadResource interface to obtain the resource, do not always Start / pause interface; 】
     */
     public static final int CopyrightedMusicResourceFileExpired = 1017014;

    /**
     * Resource file incomplete or damaged
     *
     * Possible reasons:【Please verify whether it is modified by yourself, if yes, verify again】
     */
     public static final int CopyrightedMusicResourceFileInvalid = 1017015;

    /**
     * Resource ID is not authorized or exceeds the effective range
     */
     public static final int CopyrightedMusicResourceIdUnauthorized = 1017018;

    /**
     * Without copyright, need to buy song copyright
     *
     * Possible reasons:【Currently this resource is not supported for use in overseas areas】
     */
     public static final int CopyrightedMusicNoCopyright = 1017030;

    /**
     * No lyrics and music permissions
     *
     * Possible reasons:【Do not purchase lyrics and sound production permissions】
     */
     public static final int CopyrightedMusicNoPermissionsOfLyricsAndMusic = 1017031;

    /**
     * Incorrect billing mode (non-monthly fee)
     */
     public static final int CopyrightedMusicNonMonthlyMembership = 1017032;

    /**
     * No accompaniment permission
     *
     * Possible reasons:【No accompaniment permission, please contact the music provider】
     */
     public static final int CopyrightedMusicNoAccompany = 1017033;

    /**
     *  resource does not exist
     */
     public static final int CopyrightedMusicResourceNotExist = 1017034;

    /**
     * illegal parameter
     */
     public static final int CopyrightedMusicIllegalParam = 1017040;

    /**
     * appId illegal
     */
     public static final int CopyrightedMusicAppidInvalid = 1017041;

    /**
     * incorrect fee mode
     */
     public static final int CopyrightedMusicBillingModeInvalid = 1017042;

    /**
     * unreasonable access
     *
     * Possible reasons:【1.ChannelId illegal; 2.Recommended to update krcToken 5 or 10 minutes before expiration; 3.Currently supports the same appId to use 20 chanelIds 4.Kugou has a risk control mechanism. You can judge whether it is abnormal by the number of times the same token accesses the user. Individuals cannot be used to switch tokens.】
     */
     public static final int CopyrightedMusicUnreasonableAccess = 1017043;

    /**
     * shareToken expired
     */
     public static final int CopyrightedMusicShareTokenExpired = 1017044;

    /**
     * shareToken illegal
     *
     * Possible reasons:【1. If the user guesses to invoke the token while the user sleeps, some of the Token information will return the token illegal; 2. If you play a song for a long time without playing it, return this result】
     */
     public static final int CopyrightedMusicShareTokenIllegal = 1017045;

    /**
     * krcToken error
     *
     * Possible reasons:【If the same token is accessed multiple times at the same time as described above, this result will be returned】
     */
     public static final int CopyrightedMusicKrcTokenIllegal = 1017046;

    /**
     * KrcToken expired
     */
     public static final int CopyrightedMusicKrcTokenExpired = 1017047;

    /**
     * Get lyric fail
     */
     public static final int CopyrightedMusicGetLyricFail = 1017048;

    /**
     * Get pitch fail
     */
     public static final int CopyrightedMusicGetPitchFail = 1017049;

    /**
     *  the incoming room is illegal, please log in the room first
     */
     public static final int CopyrightedMusicNoInit = 1017096;

    /**
     * system busy
     */
     public static final int CopyrightedMusicSystemBusy = 1017097;

    /**
     * network error
     */
     public static final int CopyrightedMusicNetworkError = 1017098;

    /**
     * System internal error
     */
     public static final int CopyrightedMusicInnerError = 1017099;
}
