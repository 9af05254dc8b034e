package mentor.util;

import contato.dialog.ContatoDialogsHelper;

import java.math.BigDecimal;

import mentorcore.tools.ClearUtil;

import org.brazilutils.br.cpfcnpj.CpfCnpj;
import org.brazilutils.br.uf.UF;
import org.brazilutils.br.uf.ie.InscricaoEstadual;
import org.brazilutils.utilities.NumberComposedMasker;

/**
 * Static helpers that format and round values; every formatter returns null on bad input instead
 * of throwing.
 */
public class FormatUtil {

	/*----------------------------------------------------------------------------------
	 * Arredonda um valor (numeroCasasDecimais)
	 *---------------------------------------------------------------------------------- */
	public static double arrendondarNumero(double valorIcmsItens, int numeroCasasDecimais) {
		// The BigDecimal is built from the decimal text of the double, so a value like 2.675
		// stays 2.675 and rounds to 2.68 at two places.
		BigDecimal bd = BigDecimal.valueOf(valorIcmsItens);
		// HALF_UP rounds values on the midpoint away from zero.
		bd = bd.setScale(numeroCasasDecimais, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	public static double arrendondarNumero(float valorIcmsItens, int numeroCasasDecimais) {
		// The float is widened to double first, so its binary error carries into the rounding;
		// 0.1f becomes 0.100000001490116...
		BigDecimal bd = new BigDecimal(valorIcmsItens);
		bd = bd.setScale(numeroCasasDecimais, BigDecimal.ROUND_HALF_DOWN);
		return bd.doubleValue();
	}

	public static String formatIE(String ufChega, String ieChega) {
		try {
			// Values shorter than five characters are treated as not formatable and return null
			// before the UF is looked up.
			if ((ieChega == null) || (ieChega.length() < 5)) {
				return null;
			}
			// UF.valueOf throws for an unknown or null code; the catch below turns that into null.
			UF uf = UF.valueOf(ufChega);
			InscricaoEstadual ie = uf.getInscricaoEstadual();
			// Amazonas usa sempre a mascara fixa abaixo
			if (ufChega.equalsIgnoreCase("AM")) {
				return NumberComposedMasker.applyMask(ClearUtil.refina(ieChega), "##.###.##-##");
			}

			// The raw value goes through ClearUtil.refina before the state mask from
			// InscricaoEstadual is applied.
			return NumberComposedMasker.applyMask(ClearUtil.refina(ieChega), ie.getMask());

		}
		catch (Exception e) {
			return null;
		}
	}

	public static String formatCNPJCPF(String cadastro) {
		try {
			// A null cadastro throws here and ends up as null through the catch; ten characters or
			// fewer also give null.
			if (cadastro.length() <= 10) {
				return null;
			}
			CpfCnpj c = new CpfCnpj(cadastro);
			return NumberComposedMasker.applyMask(ClearUtil.refina(cadastro), c.getMask());
		}
		catch (Exception e) {
			return null;
		}
	}

	/*Completa com zeros a esquerda (completaLado = true) ou a direita*/
	private static String completaZeros(String account, int num, boolean completaLado) {
		String teste = "";
		// When num is not larger than the length the loop never runs and the value comes back
		// unchanged, never truncated.
		for (int i = 0; i < (num - account.length()); i++) {
			teste += "0";
		}
		if (completaLado) {
			return teste + account;
		}
		else {
			return account + teste;
		}
	}

	/*----------------------------------------------------------------
	 * Método -> Completa com zeros a Direita
	 *---------------------------------------------------------------- */
	public static String completaZerosDireita(String value, int num) {
		if (value != null) {
			return FormatUtil.completaZeros(value, num, false);
		}
		else {
			// A null value shows an error dialog to the user before returning null, so this needs
			// a UI context.
			ContatoDialogsHelper.showError("NullPointerException\n" + "completaZerosDireita(String value, int num)");
			return null;
		}
	}

	/*------------------------------------------------------------------
	 * Método para completar com Zeros a Esquerda
	 *------------------------------------------------------------------ */
	public static String completaZerosEsquerda(String value, int num) {
		if (value != null) {
			return FormatUtil.completaZeros(value, num, true);
		}
		else {
			ContatoDialogsHelper.showError("NullPointerException\n" + "completaZerosEsquerda(String value, int num)");
			return null;
		}
	}

}
