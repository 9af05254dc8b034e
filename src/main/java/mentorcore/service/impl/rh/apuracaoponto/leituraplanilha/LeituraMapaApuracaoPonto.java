/*
 * Turns spreadsheet rows, each a map from column name to cell value, into one time-sheet record
 * per collaborator with a daily summary per row. getResumoDiarioPonto looks up each row's
 * collaborator and converts its cells through getData and getTexto. It totals the day through
 * getTotalHoras, which measures spans with horasEntre. The first unknown registration, missing
 * date or unparsable cell aborts the whole read with an ExceptionService.
 */
package mentorcore.service.impl.rh.apuracaoponto.leituraplanilha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorApuracaoPontoFolha;
import com.touchcomp.basementor.model.vo.OpcoesIntegracaoPonto;
import com.touchcomp.basementor.model.vo.ResumoDiarioApuracaoPontoColaborador;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Le o mapa de apuracao de ponto de uma planilha: uma linha por colaborador e dia, com as colunas
 * NUMERO_REGISTRO, DATA, ENTRADA, SAIDA_INTERVALO, RETORNO_INTERVALO e SAIDA (datas em dd/MM/yyyy,
 * horas em HH:mm, ou ja como datas).
 */
public class LeituraMapaApuracaoPonto {

    /**
     * Agrupa as linhas por colaborador, na ordem em que aparecem, com um resumo diario por linha.
     * Quando a linha nao traz o intervalo, o total de horas do dia desconta intervaloPadrao horas.
     */
    public List<ColaboradorApuracaoPontoFolha> getResumoDiarioPonto(List<Object> objects, Double intervaloPadrao) throws ExceptionService {
        ServiceColaboradorImpl serviceColaborador = Context.get(ServiceColaboradorImpl.class);
        OpcoesIntegracaoPonto opcoes = StaticObjects.getOpcoesIntegracaoPonto();
        // Keyed by collaborator in insertion order, so rows whose lookups give equal collaborators
        // join one record even when not adjacent, and records come back in order of first
        // appearance.
        Map<Colaborador, ColaboradorApuracaoPontoFolha> apuracoes = new LinkedHashMap<>();
        for (Object o : objects) {
            Map linha = (Map) o;
            // getTexto turns a numeric cell such as 1234.0 into "1234", so registration numbers
            // typed as numbers match the text lookup.
            String numeroRegistro = getTexto(linha.get("NUMERO_REGISTRO"));
            Colaborador colaborador = serviceColaborador.pesquisarColaboradorPorNumeroRegistro(numeroRegistro);
            if (colaborador == null) {
                throw new ExceptionService("Colaborador não encontrado com o Número de Registro " + numeroRegistro
                        + " na linha: " + linha.get("EXCEL_ROW"));
            }
            ColaboradorApuracaoPontoFolha apuracao = apuracoes.get(colaborador);
            if (apuracao == null) {
                apuracao = new ColaboradorApuracaoPontoFolha();
                apuracao.setColaborador(colaborador);
                apuracoes.put(colaborador, apuracao);
            }
            ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
            resumo.setDataResumo(getData(linha.get("DATA"), "dd/MM/yyyy"));
            resumo.setHoraInicio(getData(linha.get("ENTRADA"), "HH:mm"));
            resumo.setInicioIntervalo(getData(linha.get("SAIDA_INTERVALO"), "HH:mm"));
            resumo.setFinalIntervalo(getData(linha.get("RETORNO_INTERVALO"), "HH:mm"));
            resumo.setHoraFinal(getData(linha.get("SAIDA"), "HH:mm"));
            // Tested only after all four time cells are parsed, so a dateless row with a bad time
            // reports the format error instead.
            if (resumo.getDataResumo() == null) {
                throw new ExceptionService("Data não informada na linha: " + linha.get("EXCEL_ROW"));
            }
            resumo.setTotalHoras(getTotalHoras(resumo, intervaloPadrao));
            if (opcoes != null) {
                // Normal occurrence only when both entry and exit are present; the interval cells
                // play no part, and with no options nothing is set.
                resumo.setTipoOcorrenciaPonto(resumo.getHoraInicio() != null && resumo.getHoraFinal() != null
                        ? opcoes.getTipoOcorrenciaNormal() : opcoes.getTipoOcorrenciaManutencao());
            }
            resumo.setColaboradorApuracaoPonto(apuracao);
            apuracao.getResumoDiario().add(resumo);
        }
        return new ArrayList<>(apuracoes.values());
    }

    private Double getTotalHoras(ResumoDiarioApuracaoPontoColaborador resumo, Double intervaloPadrao) {
        if (resumo.getHoraInicio() == null || resumo.getHoraFinal() == null) {
            return 0.0;
        }
        double horas = horasEntre(resumo.getHoraInicio(), resumo.getHoraFinal());
        if (resumo.getInicioIntervalo() != null && resumo.getFinalIntervalo() != null) {
            // A full interval is subtracted as read, otherwise the default: 08:00–17:30 with
            // 12:00–12:45 gives 9.5 − 0.75 = 8.75; with one end blank and a default of 1.0, 8.5.
            horas -= horasEntre(resumo.getInicioIntervalo(), resumo.getFinalIntervalo());
        } else if (intervaloPadrao != null) {
            horas -= intervaloPadrao;
        }
        // Clamped at zero: 08:00–08:30 less a default of 1.0 would be −0.5 and becomes 0.0.
        return Math.max(horas, 0.0);
    }

    /**
     * Uma saida anterior a entrada passa da meia-noite: conta ate o dia seguinte.
     */
    private double horasEntre(Date inicio, Date fim) {
        // Whole minutes, seconds truncated; 22:00 to 06:00 gives −960, plus 1440 is 480 minutes,
        // or 8.0 hours.
        long minutos = (fim.getTime() - inicio.getTime()) / 60000L;
        if (minutos < 0) {
            minutos += 24 * 60;
        }
        return minutos / 60.0;
    }

    private Date getData(Object valor, String formato) throws ExceptionService {
        if (valor instanceof Date) {
            return (Date) valor;
        }
        String texto = getTexto(valor);
        // Blank cells give null, which leaves optional times empty; the caller rejects only a
        // missing date.
        if (texto == null) {
            return null;
        }
        Date data = DateUtil.strToDate(texto, formato);
        if (data == null) {
            throw new ExceptionService("Valor inválido: " + texto + " (esperado " + formato + ")");
        }
        return data;
    }

    private String getTexto(Object valor) {
        if (valor == null || valor.toString().trim().isEmpty()) {
            return null;
        }
        // Whole doubles lose the decimal point; 12.5 stays "12.5" through toString.
        if (valor instanceof Double && ((Double) valor) % 1 == 0) {
            return String.valueOf(((Double) valor).longValue());
        }
        return valor.toString().trim();
    }
}
