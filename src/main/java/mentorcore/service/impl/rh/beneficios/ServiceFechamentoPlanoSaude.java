package mentorcore.service.impl.rh.beneficios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaudeColaborador;
import com.touchcomp.basementor.model.vo.InconsistenciasPlanoSaude;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Closing of the health plan: what each collaborator used (the operator's file) and their
 * monthly fees.
 */
public class ServiceFechamentoPlanoSaude extends CoreService {

    /**
     * Reads the operator's file ("file") by the positions of the layout ("exp"): the collaborator
     * (registration or name), the value used (plus value B) and the monthly fee (value A); one
     * closing row per collaborator of the company ("empresa"), summed, and one inconsistency per
     * line whose collaborator is unknown or whose values do not read. Without a file, the monthly
     * fees only: what each collaborator pays for their dependants in the plans. Each result is a
     * map with the row under "OBJETO".
     */
    public List<HashMap> efetuarImportacaoPlanoSaude(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        File file = request.getAttribute("file");
        ExportacaoArquivoConveniosFolha exp = request.getAttribute("exp");
        Map<Colaborador, FechamentoPlanoSaudeColaborador> fechamentos = new LinkedHashMap<>();
        List<HashMap> retorno = new ArrayList<>();
        if (file == null) {
            List<Object[]> mensalidades = CoreBdUtil.getInstance().getSession().createQuery("select d.colaborador.identificador, sum(d.valorPago)"
                    + " from DependentePlanoSaude d where d.colaborador.empresa = :empresa group by d.colaborador.identificador")
                    .setParameter("empresa", empresa)
                    .list();
            for (Object[] m : mensalidades) {
                Colaborador c = CoreBdUtil.getInstance().getSession().get(Colaborador.class, (Long) m[0]);
                fechamento(fechamentos, c, empresa).setValorMensalidade(m[1] != null ? ((Number) m[1]).doubleValue() : 0.0);
            }
        } else {
            List<String> linhas;
            try {
                linhas = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
            } catch (IOException ex) {
                throw new ExceptionService("Erro ao ler o arquivo " + file + ": " + ex.getMessage(), ex);
            }
            int nr = 0;
            for (String linha : linhas) {
                nr++;
                if (linha.trim().isEmpty()) {
                    continue;
                }
                String chave = campo(linha, exp.getPosInicialColab(), exp.getPosFinalColab());
                try {
                    Colaborador c = findColaborador(empresa, chave);
                    if (c == null) {
                        retorno.add(inconsistencia("Linha " + nr + ": colaborador " + chave + " não encontrado."));
                        continue;
                    }
                    FechamentoPlanoSaudeColaborador f = fechamento(fechamentos, c, empresa);
                    f.setValorUtilizacao(f.getValorUtilizacao() + valor(linha, exp.getPosInicialValor(), exp.getPosFinalValor())
                            + valor(linha, exp.getPosInicialValorB(), exp.getPosFinalValorB()));
                    f.setValorMensalidade(f.getValorMensalidade() + valor(linha, exp.getPosInicialValorA(), exp.getPosFinalValorA()));
                } catch (NumberFormatException ex) {
                    retorno.add(inconsistencia("Linha " + nr + ": valor inválido para o colaborador " + chave + "."));
                }
            }
        }
        for (FechamentoPlanoSaudeColaborador f : fechamentos.values()) {
            HashMap h = new HashMap();
            h.put("OBJETO", f);
            retorno.add(h);
        }
        return retorno;
    }

    private static FechamentoPlanoSaudeColaborador fechamento(Map<Colaborador, FechamentoPlanoSaudeColaborador> fechamentos, Colaborador c, Empresa empresa) {
        return fechamentos.computeIfAbsent(c, k -> {
            FechamentoPlanoSaudeColaborador f = new FechamentoPlanoSaudeColaborador();
            f.setEmpresa(empresa);
            f.setNome(k.getPessoa().getNome());
            f.setValorUtilizacao(0.0);
            f.setValorMensalidade(0.0);
            return f;
        });
    }

    private static Colaborador findColaborador(Empresa empresa, String chave) {
        if (chave.isEmpty()) {
            return null;
        }
        return (Colaborador) CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.empresa = :empresa"
                + " and (c.numeroRegistro = :chave or upper(c.pessoa.nome) = :nome)")
                .setParameter("empresa", empresa)
                .setParameter("chave", chave)
                .setParameter("nome", chave.toUpperCase())
                .setMaxResults(1)
                .uniqueResult();
    }

    private static HashMap inconsistencia(String descricao) {
        InconsistenciasPlanoSaude i = new InconsistenciasPlanoSaude();
        i.setDescricao(descricao);
        HashMap h = new HashMap();
        h.put("OBJETO", i);
        return h;
    }

    /**
     * The text between the 1-based positions, inclusive; empty when the layout has no positions or
     * the line is shorter.
     */
    private static String campo(String linha, String inicial, String fim) {
        if (inicial == null || fim == null || inicial.trim().isEmpty() || fim.trim().isEmpty()) {
            return "";
        }
        int de = Integer.parseInt(inicial.trim()) - 1;
        int ate = Math.min(Integer.parseInt(fim.trim()), linha.length());
        return de >= 0 && de < ate ? linha.substring(de, ate).trim() : "";
    }

    /**
     * The amount of the field: with a decimal comma or point, or in cents when it has neither.
     */
    private static double valor(String linha, String inicial, String fim) {
        String v = campo(linha, inicial, fim);
        if (v.isEmpty()) {
            return 0.0;
        }
        if (v.contains(",")) {
            return Double.parseDouble(v.replace(".", "").replace(",", "."));
        }
        if (v.contains(".")) {
            return Double.parseDouble(v);
        }
        return Long.parseLong(v) / 100.0;
    }
}
