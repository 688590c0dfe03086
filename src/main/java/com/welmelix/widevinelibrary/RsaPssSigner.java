package com.welmelix.widevinelibrary;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

/*
 RSA-PSS signing and verification with SHA-1 and MGF1
*/

public class RsaPssSigner {
	
	/**
	 * Public so callers can set keys directly; sign and verify log and fail while the key they
	 * need is null.
	 */
	public RSAPublicKey publicKey = null;
	public RSAPrivateKey privateKey = null;
	/**
	 * 20 is the SHA-1 digest length. -1 means the digest length, -2 means auto, and values below
	 * -2 are rejected. Encoding writes the resolved value back into this field.
	 */
	public int saltLength = 20;
	
	/**
	 * Two uppercase hex digits per byte, e.g. {0x0A, 0xFF} gives "0AFF". An empty buffer gives "".
	 */
	public static String toHex(byte[] buf) {
        String hex = "";
        for(int i = 0; i < buf.length; ++i) {
            hex += String.format("%02X", buf[i]);
        }

        return hex;
    }
	
	/**
	 * Raw m^d mod n with no padding, so the input must already be an encoded block below the
	 * modulus. Returns null without a private key.
	 */
	private BigInteger rsaPrivateOperation(BigInteger message) {
		
		if( privateKey == null ) return null;
		
		BigInteger modulus = privateKey.getModulus();
	    BigInteger crypt = message.modPow(privateKey.getPrivateExponent(), modulus);
	        
	    return crypt;
	}
	
	/**
	 * Signs 20 random bytes with a fresh 1024-bit key and prints whether verification passes. The
	 * printed length is 128 for that key size.
	 */
	public static void runSelfTest() {
		RsaPssSigner signer = new RsaPssSigner();
		
		SecureRandom rnd = new SecureRandom();
		
		KeyPairGenerator keyGen = null;
		try {
			keyGen = KeyPairGenerator.getInstance("RSA");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return;
		}
		keyGen.initialize(1024, rnd);
		KeyPair keyPair = keyGen.generateKeyPair();
		
		signer.setPublicKey( (RSAPublicKey)(keyPair.getPublic() ) );
		signer.setPrivateKey( (RSAPrivateKey)(keyPair.getPrivate() ) );
		
		byte[] testPlain = new byte[20];
		rnd.nextBytes(testPlain);
		
		byte[] testSig = signer.sign(testPlain);
		boolean verifyResult = signer.verify(testPlain, testSig);
		
		System.out.println( "RSA-PSS Test result (" + String.valueOf(testSig.length ) + "): " + String.valueOf( verifyResult ) );
	}
	
	/**
	 * Checks a PSS-encoded block against the SHA-1 message hash. Every failure is logged and
	 * returns false.
	 */
	private  boolean verifyPssPadding( byte[] msgHash, byte[] verifyingBlock ) {
		
		if( publicKey == null ) {
			ErrorLogger.log("Public key is invalid");
			return false;
		}
		
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
			return false;
		}
		
		// With -2 (auto) the salt length recovered from the block is accepted as is.
		if( saltLength == -1 ) {
			saltLength = 20; // SHA1
		} else if( saltLength == -2 ) {
			saltLength = -2; // Auto
		} else if( saltLength < -2 ) {
			String s64 = "RSA_R_SLEN_CHECK_FAILED";
			ErrorLogger.log( s64 );
			return false;
		}
		
		// msb is the number of used bits in the top byte of the encoded message. For a 1024-bit
		// modulus, 1023 & 7 = 7 and em_length = 1023 / 8 + 1 = 128.
		int msb = (publicKey.getModulus().bitLength() - 1) & 0x07;
		int em_length = (publicKey.getModulus().bitLength() - 1) / 8 + 1;
		
		// Shift binds before &, so this tests the first-byte bits above the top msb bits. When msb
		// is 0, the whole byte must be zero.
		if( (verifyingBlock[0] & 0xFF << msb) != 0 ) {
			String s54 = "RSA_R_FIRST_OCTET_INVALID";
			ErrorLogger.log( s54 );
			return false;
		}
		
		// When msb is 0 the first byte holds no message bits, so it is skipped and the block is
		// one byte shorter.
		int offset = 0;
		if( msb == 0 ) {
			offset = 1;
			em_length = em_length - 1;
		}
		
		// Room is needed for the 20-byte hash, the salt, the 0x01 separator and the 0xBC trailer.
		if( em_length < 20 + saltLength + 2 ) {
			String s58 = "RSA_R_DATA_TOO_LARGE";
			ErrorLogger.log( s58 );
			return false;
		}
		
		if( verifyingBlock[offset + em_length - 1] != (byte)0xbc ) {
			String s56 = "RSA_R_LAST_OCTET_INVALID";
			ErrorLogger.log( s56 );
			return false;
		}
		
		// maskedDB is followed by the 20-byte hash H. With em_length 128, maskedDB is bytes 0..106
		// and H is bytes 107..126.
		int maskedDbLen = em_length - 20 - 1;
		offset = offset + maskedDbLen;
		
		byte[] H = new byte[20];
		System.arraycopy(verifyingBlock, offset, H, 0, 20);
		
		byte[] dbMask = mgf1( maskedDbLen, H);
		
		// offset now points at H, so subtracting maskedDbLen goes back to the start of maskedDB.
		for(int i = 0; i < maskedDbLen; i++ )
			dbMask[i] = (byte)(dbMask[i] ^ verifyingBlock[i + offset - maskedDbLen]);
		
		// Clears the bits above the modulus length, matching what encoding cleared.
		if( msb != 0 ) {
			dbMask[0] = (byte)(dbMask[0] & (255 >> (8 - msb)));
		}
		
		// Skips zero padding. The bound stops at the last byte, so dbMask[i] stays in range.
		int i = 0;
		for(i = 0; dbMask[i] == 0 && i < maskedDbLen - 1; i++);
		
		// The padding must end in 0x01. Everything after it is salt, maskedDbLen - i bytes long.
		if( dbMask[i++] != 0x01 ) {
			String s57 = "RSA_R_SLEN_RECOVERY_FAILED";
			ErrorLogger.log( s57 );
			return false;
		}
		
		if( saltLength >= 0 && ( maskedDbLen - i != saltLength ) ) {
			String s64 = "RSA_R_SLEN_CHECK_FAILED";
			ErrorLogger.log(s64);
			return false;
		}
		
		// H must equal SHA-1 of eight zero bytes, the message hash and the salt. An empty salt
		// adds nothing.
		md.update(new byte[] {(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00});
		md.update(msgHash);
		if( maskedDbLen - i != 0 )
			md.update(dbMask, i, maskedDbLen - i );
		
		byte[] hash = md.digest();
		
		if( Arrays.equals(hash, H) )
			return true;
		else {
			String s71 = "RSA_R_BAD_SIGNATURE";
			ErrorLogger.log(s71);
			return false;
		}
	}
	
	/**
	 * Concatenates SHA-1(seed || 4-byte big-endian counter) for counter 0, 1, ..., cut to
	 * maskLength. For example, 107 bytes take six hashes, the last cut to 7 bytes. Returns null if
	 * SHA-1 is unavailable.
	 */
	private byte[] mgf1( int maskLength, byte[] mgfSeed ) {
		byte[] mask = new byte[maskLength];
		byte[] C = new byte[4];
		int counter = 0;
		int offset = 0;
		
		MessageDigest md = null;
		
		while( offset < maskLength ) {
			C[0] = (byte)(( counter >> 24 ) & 0xFF);
			C[1] = (byte)(( counter >> 16 ) & 0xFF);
			C[2] = (byte)(( counter >> 8 ) & 0xFF);
			C[3] = (byte)(( counter ) & 0xFF);
			
			try {
				md = MessageDigest.getInstance("SHA-1");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return null;
			}
			
			md.update( mgfSeed );
			md.update( C );
			
			byte[] hash = md.digest();
			
			if( offset + 20 <= maskLength ) {
				System.arraycopy(hash, 0, mask, offset, 20);
			} else {
				System.arraycopy(hash, 0, mask, offset, maskLength - offset);
			}
			
			offset = offset + 20;
			counter = counter + 1;
		}
		
		return mask;
	}
	
	/**
	 * Raw s^e mod n. Returns null without a public key.
	 */
	private BigInteger rsaPublicOperation(BigInteger message) {

		if( publicKey == null ) return null;
		
		BigInteger modulus = publicKey.getModulus();
		
		BigInteger crypt = message.modPow(publicKey.getPublicExponent(), modulus);
		
		return crypt;
		
	}
	
	/**
	 * Builds the encoded block: an optional leading zero byte, then DB masked by MGF1(H), then H,
	 * then 0xBC. The salt is random.
	 */
	private byte[] encodePss( byte[] msgHash ) {
		
		
		MessageDigest md = null;
		
		if( privateKey == null ) {
			String s10 = "Private key is invalid";
			ErrorLogger.log(s10);
			return null;
		}
		
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			return null;
		}
		
		if( saltLength == -1 ) {
			saltLength = 20; // SHA1
		} else if( saltLength == -2 ) {
			saltLength = -2; // Auto
		} else if( saltLength < -2 ) {
			String s64 = "RSA_R_SLEN_CHECK_FAILED";
			ErrorLogger.log( s64);
			return null;
		}
		
		int msb = (privateKey.getModulus().bitLength() - 1) & 0x07;
		
		int em_length = (privateKey.getModulus().bitLength() - 1) / 8 + 1;
		
		byte[] em = new byte[em_length];
		int offset = 0;
		
		// When (bits - 1) is a multiple of 8, the block is one byte longer than the message bits
		// need, and a zero lead byte fills it.
		if( msb == 0 ) {
			em[0] = 0x00;
			offset = 1;
			em_length = em_length - 1;
		}
		
		// Auto picks the largest salt that fits and stores it in the field, so later calls use
		// that fixed length. For a 1024-bit key that is 128 - 22 = 106.
		if( saltLength == -2 ) {
			saltLength = em_length - 20 - 2;
		} else if( em_length < 20 + saltLength + 2 ) {
			String s70 = "RSA_R_DATA_TOO_LARGE_FOR_KEY_SIZE";
			ErrorLogger.log( s70);
			return null;
		}
		
		byte[] salt = null;
		
		if( saltLength > 0 )
		{
			SecureRandom random = new SecureRandom();
			salt = new byte[saltLength];
			random.nextBytes(salt);
		}
		
		int H_Offset = em_length  - 20 - 1 + offset;
		int maskedDbLen = em_length - 20 - 1;
		md.update(new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
		md.update(msgHash);
		if( saltLength > 0 ) 
			md.update(salt);
		
		byte[] hash = md.digest();
		System.arraycopy(hash, 0, em, H_Offset, 20);
		
		// The mask is copied in unmodified. XORing in 0x01 and the salt below yields DB ^ mask
		// without building DB, because zero padding XORs to the mask itself.
		byte[] dbMask = mgf1( maskedDbLen, hash);
		System.arraycopy(dbMask, 0, em, offset, maskedDbLen);

		// Position of the 0x01 separator. For a 1024-bit key with a 20-byte salt: 128 - 20 - 20 -
		// 2 = 86, salt at 87..106, H at 107..126.
		int start = em_length - saltLength - 20 - 2 + offset;
		
		em[start++] ^= 0x01;
		
		if( saltLength > 0 ) {
			for(int i = 0; i < saltLength; i++ ) {
				em[start++] ^= salt[i];
			}
		}
		
		// Clears the bits above the modulus length so the block as an integer stays below the
		// modulus.
		if( msb != 0 )
			em[0] = (byte) (em[0] & (255 >> (8 - msb)));
		
		em[em_length - 1] = (byte)0xBC;
		
		return em;
	}

	public void setSaltLength( int saltLength ) {
		this.saltLength = saltLength;
	}
	
	public void setPrivateKey(RSAPrivateKey privateKey ) {
		this.privateKey = privateKey;
	}
	
	public void setPublicKey( RSAPublicKey publicKey ) {
		this.publicKey = publicKey;
	}
	
	/**
	 * Hashes the message with SHA-1, applies the public key and checks the padding. Returns false
	 * without a public key.
	 */
	public boolean verify( byte[] message, byte[] signature ) {
		
		if( publicKey == null ) {
			String s10 = "Public key is invalid";
			ErrorLogger.log(s10);
			return false;
		}
		
		int emLength = (publicKey.getModulus().bitLength() - 1) / 8 + 1;;
		
		MessageDigest md = null;
		byte[] messageHash = null;
		
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
			return false;
		}
		
		messageHash = md.digest(message);
		
		// Signum 1 reads the bytes as unsigned, so a signature with its top bit set is not taken
		// as negative.
		BigInteger signatureBigInt = new BigInteger(1, signature );
		BigInteger rsaResult = rsaPublicOperation(signatureBigInt);
		
		// toByteArray drops leading zero bytes and may add a sign byte. Leading zeros are
		// stripped, then the result is left-padded to emLength, e.g. 127 bytes get one zero in
		// front.
		byte[] encoded = rsaResult.toByteArray();
		byte[] encodedPss2 = new byte[emLength];
		
		int offset = 0;
		while( encoded[offset] == 0x00 ) offset++;
		
		int i = 0;
	
		
		for( i = 0;  i < (emLength - (encoded.length - offset)); i++ ) {
			encodedPss2[i] = 0x00;
		}
		
		System.arraycopy(encoded, offset, encodedPss2, i, encoded.length - offset);
		
		return verifyPssPadding( messageHash, encodedPss2 );
	}

	/**
	 * Returns an emLength-byte signature, e.g. 128 bytes for a 1024-bit key, or null on a missing
	 * key or failed encoding.
	 */
	public byte[] sign( byte[] message ) {
		
		if( privateKey == null ) {
			String s10 = "Private key is invalid";
			ErrorLogger.log(s10);
			return null;
		}
		
		int emLength = (privateKey.getModulus().bitLength() - 1) / 8 + 1;;
		
		MessageDigest md = null;
		byte[] messageHash = null;
		
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		
		messageHash = md.digest(message);
		
		byte[] encodedPss = encodePss( messageHash );
		
		if( encodedPss == null ) {
			String s10 = "Failed to encodeAddPKCS1PSSSHA1";
			ErrorLogger.log(s10);
			return null;
		}
		
		BigInteger encodedPssBigInt = new BigInteger(1, encodedPss);
		BigInteger rsaResult = rsaPrivateOperation(encodedPssBigInt);
		
		// Same sign-byte strip and left-pad as in verify, so the signature always has a fixed
		// length.
		byte[] encoded = rsaResult.toByteArray();
		byte[] encodedPss2 = new byte[emLength];
		
		int offset = 0;
		while( encoded[offset] == 0x00 ) offset++;
		
		int i = 0;
	
		
		for( i = 0;  i < (emLength - (encoded.length - offset)); i++ ) {
			encodedPss2[i] = 0x00;
		}
		
		System.arraycopy(encoded, offset, encodedPss2, i, encoded.length - offset);
		
		return encodedPss2;
	}
}
