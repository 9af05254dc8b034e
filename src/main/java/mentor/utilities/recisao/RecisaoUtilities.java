package mentor.utilities.recisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import mentor.gui.frame.rh.recisao.verbasrecisorias.vo.VerbasRescisoriasImpressao;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;

/**
 * Helpers of the rescission calculation and its reports.
 */
public class RecisaoUtilities {

    /**
     * The end of the collaborator's last acquisition period of vacation; the admission date when
     * there is none yet.
     */
    public static Date getDataFinalFerias(Colaborador colaborador) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select max(p.dataFinal) from PeriodoAqFeriasColab p where p.colaborador = :colaborador");
        q.setEntity("colaborador", colaborador);
        Date dataFinal = (Date) q.uniqueResult();
        return dataFinal != null ? dataFinal : colaborador.getDataAdmissao();
    }

    /**
     * The averages of a rescission ordered by average type (vacation, 13th salary, rescission) and
     * then by event code; a null list gives an empty one.
     */
    public static List getListaOrdenadaMediaRescisao(List<MediaRecisaoColaborador> medias) throws ExceptionService {
        List<MediaRecisaoColaborador> ordenada = medias != null ? new ArrayList<>(medias) : new ArrayList<>();
        ordenada.sort(Comparator
                .comparing((MediaRecisaoColaborador m) -> m.getTipoMedia(), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(m -> m.getTipoCalculoEvento() != null && m.getTipoCalculoEvento().getEvento() != null
                        ? m.getTipoCalculoEvento().getEvento().getCodigo() : null, Comparator.nullsLast(Comparator.naturalOrder())));
        return ordenada;
    }

    /**
     * The printed text of a rescission line: the description with its fields replaced, in upper or
     * lower case: {REFERENCIA} (the line's reference, without decimals when whole), {VALOR},
     * {AVOS_DEC} and {AVOS_FERIAS} (twelfths of the rescission), {DATA_DEMISSAO}; a null
     * description gives "".
     */
    public static String getTextoRescisao(String descricao, Recisao rescisao, VerbasRescisoriasImpressao verba) {
        if (descricao == null) {
            return "";
        }
        String texto = descricao;
        texto = substituir(texto, "REFERENCIA", formatarNumero(verba.getReferencia(), "#,##0.##"));
        texto = substituir(texto, "VALOR", formatarNumero(verba.getValor(), "#,##0.00"));
        texto = substituir(texto, "AVOS_DEC", formatarNumero(rescisao.getNrAvosDec(), "0.##"));
        texto = substituir(texto, "AVOS_FERIAS", formatarNumero(rescisao.getNrAvosFerias(), "0.##"));
        texto = substituir(texto, "DATA_DEMISSAO", rescisao.getDataDemissao() != null
                ? new SimpleDateFormat("dd/MM/yyyy").format(rescisao.getDataDemissao()) : "");
        return texto;
    }

    private static String substituir(String texto, String campo, String valor) {
        return texto.replaceAll("(?i)\\{" + campo + "\\}", Matcher.quoteReplacement(valor));
    }

    private static String formatarNumero(Double valor, String padrao) {
        return new DecimalFormat(padrao, new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor != null ? valor : 0.0);
    }
}
