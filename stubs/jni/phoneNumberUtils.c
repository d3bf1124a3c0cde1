/*
 * Stand-in for the missing native library libphoneNumberUtils.so
 * (cn.talnerex.ddp.jni.PhoneNumberUtils). The original library and its data files are not
 * available; this one reads three small plain-text tables that PhoneNumberInitThread unpacks
 * from the gzipped assets c_Telco, c_zone and c_call_source into files/telco, files/zone and
 * files/call_source, and passes to init(telcoPath, zonePath, callSourcePath) in that order.
 *
 * Table formats (UTF-8, one record a line, fields separated by a tab, '#' starts a comment line):
 *   telco:        <telcoId> <name>                        e.g. "1	中国移动"
 *   zone:         <areaCode> <city>                       e.g. "571	杭州" (area code without the 0)
 *   call_source:  <first7> <last7> <areaCode> <telcoId>   e.g. "1380000	1380099	10	1"
 *                 (an inclusive range of 7-digit mobile prefixes; the city comes from zone)
 *
 * getPhoneNumberInfo(number): the digits of the number (the last 11 when longer, so "+86" goes)
 * must form a mobile number 1[3-9]xxxxxxxxx; then result 0 and city = the city of its prefix
 * range, or "未知" when no range holds it. Anything else: result -1, city "未知".
 * getZoneInfo(areaCode): result 0 and the city, or result -1 and "未知"; never null.
 * setCaller(String) / setCaller(int telcoId, int areaCode) remember the user's own carrier and
 * area and return a PhoneNumberDetail for them (setCaller(int,int): result 0 when both the telco id
 * and the area code are in the tables); setImportType(int) is remembered. Neither changes the
 * lookups here.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libphoneNumberUtils.so phoneNumberUtils.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define UNKNOWN "未知"

struct zone { int code; char city[64]; };
struct range { int first, last, code, telco; };
struct telco { int id; char name[64]; };

static struct zone *zones;
static int zoneCount;
static struct range *ranges;
static int rangeCount;
static struct telco *telcos;
static int telcoCount;

static int importType;
static int callerTelco;
static int callerArea;

/* reads the data lines of a table; returns the number of lines, -1 if the file cannot be read */
static int read_lines(const char *path, char ***lines)
{
	FILE *f = fopen(path, "r");
	char buf[256];
	int n = 0;
	if (f == NULL)
		return -1;
	*lines = NULL;
	while (fgets(buf, sizeof buf, f)) {
		buf[strcspn(buf, "\r\n")] = 0;
		if (buf[0] == 0 || buf[0] == '#')
			continue;
		*lines = realloc(*lines, (n + 1) * sizeof(char *));
		(*lines)[n++] = strdup(buf);
	}
	fclose(f);
	return n;
}

static void free_lines(char **lines, int n)
{
	while (n > 0)
		free(lines[--n]);
	free(lines);
}

/* "<int>\t<text>" */
static int parse_named(const char *line, int *id, char *name)
{
	const char *tab = strchr(line, '\t');
	if (tab == NULL)
		return 0;
	*id = atoi(line);
	snprintf(name, 64, "%s", tab + 1);
	return 1;
}

static const char *zone_city(int code)
{
	int i;
	for (i = 0; i < zoneCount; i++)
		if (zones[i].code == code)
			return zones[i].city;
	return NULL;
}

/* digits of a number, the last 11 when longer; returns the 7-digit prefix of a mobile number or -1 */
static int mobile_prefix(JNIEnv *env, jstring number)
{
	const char *s;
	char digits[64];
	int n = 0, i, start;
	if (number == NULL)
		return -1;
	s = (*env)->GetStringUTFChars(env, number, NULL);
	for (i = 0; s[i] && n < 63; i++)
		if (s[i] >= '0' && s[i] <= '9')
			digits[n++] = s[i];
	digits[n] = 0;
	(*env)->ReleaseStringUTFChars(env, number, s);
	if (n < 11)
		return -1;
	start = n - 11;
	if (digits[start] != '1' || digits[start + 1] < '3')
		return -1;
	digits[start + 7] = 0;
	return atoi(digits + start);
}

static const struct range *find_range(int prefix)
{
	int i;
	for (i = 0; i < rangeCount; i++)
		if (prefix >= ranges[i].first && prefix <= ranges[i].last)
			return &ranges[i];
	return NULL;
}

/* new <cls>() with setResult(result) and setCity(city) */
static jobject make(JNIEnv *env, const char *cls, int result, const char *city)
{
	jclass c = (*env)->FindClass(env, cls);
	jobject o;
	if (c == NULL)
		return NULL;
	o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
	(*env)->CallVoidMethod(env, o, (*env)->GetMethodID(env, c, "setResult", "(I)V"), result);
	(*env)->CallVoidMethod(env, o, (*env)->GetMethodID(env, c, "setCity", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, city));
	return o;
}

static jobject number_info(JNIEnv *env, const char *cls, jstring number, int *telco, int *area)
{
	int prefix = mobile_prefix(env, number);
	const struct range *r;
	const char *city;
	if (prefix < 0)
		return make(env, cls, -1, UNKNOWN);
	r = find_range(prefix);
	city = r ? zone_city(r->code) : NULL;
	if (telco != NULL) {
		*telco = r ? r->telco : 0;
		*area = r ? r->code : 0;
	}
	return make(env, cls, 0, city ? city : UNKNOWN);
}

JNIEXPORT jboolean JNICALL Java_cn_talnerex_ddp_jni_PhoneNumberUtils_init(JNIEnv *env, jclass cls,
		jstring telcoPath, jstring zonePath, jstring callSourcePath)
{
	const char *paths[3];
	char **lines[3];
	int counts[3], i, ok = 1;
	paths[0] = (*env)->GetStringUTFChars(env, telcoPath, NULL);
	paths[1] = (*env)->GetStringUTFChars(env, zonePath, NULL);
	paths[2] = (*env)->GetStringUTFChars(env, callSourcePath, NULL);
	for (i = 0; i < 3; i++)
		if ((counts[i] = read_lines(paths[i], &lines[i])) < 0)
			ok = 0;
	(*env)->ReleaseStringUTFChars(env, telcoPath, paths[0]);
	(*env)->ReleaseStringUTFChars(env, zonePath, paths[1]);
	(*env)->ReleaseStringUTFChars(env, callSourcePath, paths[2]);
	if (!ok) {
		for (i = 0; i < 3; i++)
			if (counts[i] >= 0)
				free_lines(lines[i], counts[i]);
		return JNI_FALSE;
	}
	free(telcos);
	free(zones);
	free(ranges);
	telcos = calloc(counts[0] + 1, sizeof *telcos);
	zones = calloc(counts[1] + 1, sizeof *zones);
	ranges = calloc(counts[2] + 1, sizeof *ranges);
	telcoCount = zoneCount = rangeCount = 0;
	for (i = 0; i < counts[0]; i++)
		telcoCount += parse_named(lines[0][i], &telcos[telcoCount].id, telcos[telcoCount].name);
	for (i = 0; i < counts[1]; i++)
		zoneCount += parse_named(lines[1][i], &zones[zoneCount].code, zones[zoneCount].city);
	for (i = 0; i < counts[2]; i++) {
		struct range *r = &ranges[rangeCount];
		if (sscanf(lines[2][i], "%d %d %d %d", &r->first, &r->last, &r->code, &r->telco) == 4)
			rangeCount++;
	}
	for (i = 0; i < 3; i++)
		free_lines(lines[i], counts[i]);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_cn_talnerex_ddp_jni_PhoneNumberUtils_setImportType(JNIEnv *env, jclass cls, jint type)
{
	importType = type;
}

JNIEXPORT jobject JNICALL Java_cn_talnerex_ddp_jni_PhoneNumberUtils_getPhoneNumberInfo(JNIEnv *env, jclass cls, jstring number)
{
	return number_info(env, "cn/talnerex/ddp/model/PhoneNumberInfo", number, NULL, NULL);
}

JNIEXPORT jobject JNICALL Java_cn_talnerex_ddp_jni_PhoneNumberUtils_getZoneInfo(JNIEnv *env, jclass cls, jint code)
{
	const char *city = zone_city(code);
	return make(env, "cn/talnerex/ddp/model/PhoneNumberDetail", city ? 0 : -1, city ? city : UNKNOWN);
}

JNIEXPORT jobject JNICALL Java_cn_talnerex_ddp_jni_PhoneNumberUtils_setCaller__Ljava_lang_String_2(JNIEnv *env, jclass cls, jstring number)
{
	return number_info(env, "cn/talnerex/ddp/model/PhoneNumberDetail", number, &callerTelco, &callerArea);
}

JNIEXPORT jobject JNICALL Java_cn_talnerex_ddp_jni_PhoneNumberUtils_setCaller__II(JNIEnv *env, jclass cls, jint telco, jint area)
{
	const char *city = zone_city(area);
	int i, known = 0;
	for (i = 0; i < telcoCount; i++)
		known |= telcos[i].id == telco;
	callerTelco = telco;
	callerArea = area;
	return make(env, "cn/talnerex/ddp/model/PhoneNumberDetail", (city && known) ? 0 : -1, city ? city : UNKNOWN);
}
