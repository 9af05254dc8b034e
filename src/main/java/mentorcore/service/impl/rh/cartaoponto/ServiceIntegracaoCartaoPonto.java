/*
 * Turns a time clock text file into each collaborator's first and last mark per day. Each line is
 * cut into key, date and hour fields by the profile's positions. The key is resolved to a
 * collaborator of the company through one reused query, and incomplete lines and unknown keys are
 * skipped. Marks are folded into a date-ordered map per collaborator, and each collaborator
 * becomes one item with its days.
 */
package mentorcore.service.impl.rh.cartaoponto;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DiaHoraTrabalho;
import com.touchcomp.basementor.model.vo.ItemIntegPtEletronico;
import com.touchcomp.basementor.model.vo.PerfilIntegracaoPonto;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Reads the marks of an electronic time clock file. Each line holds the collaborator, the date
 * (ddMMyyyy or ddMMyy, separators ignored) and the hour (HHmm) at the positions (from 1, both ends
 * included) of the profile; the collaborator is found by the property the profile names
 * ("campoBuscaColaborador", the registration number when none).
 */
public class ServiceIntegracaoCartaoPonto extends CoreService {

    /**
     * One item per collaborator of the company "idEmpresa" found in the file "arquivo" read with
     * the profile "perfil", with a day for each date marked: its first and last marks in hours.
     */
    public List<ItemIntegPtEletronico> readArquivoPonto(CoreRequestContext request) throws ExceptionService {
        File arquivo = request.getAttribute("arquivo");
        PerfilIntegracaoPonto perfil = request.getAttribute("perfil");
        Long idEmpresa = request.getAttribute("idEmpresa");
        // The property name is spliced into the HQL text, so it is used only when it is letters
        // alone; a null or any other value falls back to numeroRegistro.
        String campo = perfil.getCampoBuscaColaborador() != null && perfil.getCampoBuscaColaborador().trim().matches("[a-zA-Z]+")
                ? perfil.getCampoBuscaColaborador().trim() : "numeroRegistro";
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.empresa.identificador = :idEmpresa and c." + campo + " = :valor");
        // Caches the collaborator per key, but computeIfAbsent stores no null result, so a key
        // with no collaborator is queried again on each of its lines.
        Map<String, Colaborador> colaboradores = new LinkedHashMap<>();
        // Collaborators stay in the order they first appear in the file, each one's days are
        // sorted ascending by the TreeMap, and each double[] holds {earliest hour, latest hour}.
        Map<Colaborador, TreeMap<Date, double[]>> marcacoes = new LinkedHashMap<>();
        List<String> linhas;
        try {
            linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo " + arquivo.getName() + ": " + ex.getMessage(), ex);
        }
        for (String linha : linhas) {
            String chave = campo(linha, perfil.getPosicaoInicialColaborador(), perfil.getPosicaoFinalColaborador());
            // Separators such as slashes are stripped, leaving 8 digits for a four-digit year or 6
            // for a two-digit one.
            String data = campo(linha, perfil.getPosicaoInicialData(), perfil.getPosicaoFinalData()).replaceAll("\\D", "");
            String hora = campo(linha, perfil.getPosicaoInicialHora(), perfil.getPosicaoFinalHora()).replaceAll("\\D", "");
            // Blank lines, lines without a key and lines with fewer than 6 date digits or 4 hour
            // digits are skipped with no message.
            if (chave.isEmpty() || data.length() < 6 || hora.length() < 4) {
                continue;
            }
            Colaborador c = colaboradores.computeIfAbsent(chave, k -> {
                q.setLong("idEmpresa", idEmpresa);
                q.setString("valor", k);
                q.setMaxResults(1);
                return (Colaborador) q.uniqueResult();
            });
            if (c == null) {
                continue;
            }
            Date dia;
            try {
                // With 8 or more digits the first 8 are read as ddMMyyyy; with 6 or 7, the first 6
                // as ddMMyy. A date that fails to parse stops the whole import instead of skipping
                // the line.
                dia = new SimpleDateFormat(data.length() >= 8 ? "ddMMyyyy" : "ddMMyy").parse(data.substring(0, data.length() >= 8 ? 8 : 6));
            } catch (ParseException ex) {
                throw new ExceptionService("Data inválida no arquivo: " + linha, ex);
            }
            // Hours become a decimal: "0730" gives 7 + 30/60 = 7.5. Any digits after the fourth
            // are ignored.
            double horas = Integer.parseInt(hora.substring(0, 2)) + Integer.parseInt(hora.substring(2, 4)) / 60.0;
            // The first mark of a day seeds both ends with its hour and later marks widen the
            // range: marks at 7.5, 12.0 and 17.25 give {7.5, 17.25}. A single mark gives equal
            // start and end.
            double[] marcas = marcacoes.computeIfAbsent(c, k -> new TreeMap<>()).computeIfAbsent(dia, k -> new double[]{horas, horas});
            marcas[0] = Math.min(marcas[0], horas);
            marcas[1] = Math.max(marcas[1], horas);
        }
        List<ItemIntegPtEletronico> itens = new ArrayList<>();
        for (Map.Entry<Colaborador, TreeMap<Date, double[]>> e : marcacoes.entrySet()) {
            ItemIntegPtEletronico item = new ItemIntegPtEletronico();
            item.setColaborador(e.getKey());
            List<DiaHoraTrabalho> dias = new ArrayList<>();
            for (Map.Entry<Date, double[]> d : e.getValue().entrySet()) {
                DiaHoraTrabalho dia = new DiaHoraTrabalho();
                Calendar cal = Calendar.getInstance();
                cal.setTime(d.getKey());
                dia.setDataArquivo(d.getKey());
                dia.setDiaSemana(cal.get(Calendar.DAY_OF_WEEK));
                dia.setHoraInicial(d.getValue()[0]);
                dia.setHoraFinal(d.getValue()[1]);
                // Credits and absences start at zero; only the hours come from the file.
                dia.setCreditos(0.0);
                dia.setFaltas(0.0);
                dia.setItemInteg(item);
                dias.add(dia);
            }
            item.setDiaHorarios(dias);
            itens.add(item);
        }
        return itens;
    }

    private static String campo(String linha, Short inicio, Short fim) {
        // A start below 1 or past the line gives an empty field, and the end is clipped to the
        // line: on a 10-character line, positions 5 to 20 give substring(4, 10).
        if (inicio == null || fim == null || inicio < 1 || inicio > linha.length()) {
            return "";
        }
        return linha.substring(inicio - 1, Math.min(fim, linha.length())).trim();
    }
}
