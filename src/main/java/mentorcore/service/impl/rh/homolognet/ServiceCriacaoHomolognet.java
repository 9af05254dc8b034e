/*
 * Builds an unsaved Empregador tree from a rescission and from lists the caller has already loaded
 * into the request. It runs one query of its own, which maps calculation types to Homolognet
 * rubrics. Every date passes through data() and every document number through digitos(), so any
 * null becomes a null field that the XML leaves out. The scalar fields are filled first, then the
 * four lists in a fixed order: remunerations, vacations, leaves, rubrics.
 */
package mentorcore.service.impl.rh.homolognet;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.DeParaEventosHomolognet;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The Homolognet data of a rescission, to be written as XML.
 */
public class ServiceCriacaoHomolognet extends CoreService {

    /**
     * The employer of the RH company ("empresaRh") with the worker of the rescission
     * ("rescisao"): contract and notice (dismissed from the notice: "dispensadoAviso", proof of
     * a new job: "comprovacaoEmprego", 1 or 0), remunerations ("salariosColaborador"), vacations
     * ("feriasMentor"), leaves ("afastamentosColaboradores") and the items of the rescission with
     * the Homolognet rubric the company set for their event.
     */
    public Empregador criacaoXmlHomolognet(CoreRequestContext request) throws ExceptionService {
        Recisao rescisao = request.getAttribute("rescisao");
        EmpresaRh empresaRh = request.getAttribute("empresaRh");
        // Any of these three lists may be null; each loop below is then skipped and its list stays
        // empty.
        List<ColaboradorSalario> salarios = request.getAttribute("salariosColaborador");
        List<FeriasColaborador> ferias = request.getAttribute("feriasMentor");
        List<AfastamentoColaborador> afastamentos = request.getAttribute("afastamentosColaboradores");
        Empresa empresa = rescisao.getEmpresa() != null ? rescisao.getEmpresa() : empresaRh.getEmpresa();
        Colaborador c = rescisao.getColaborador();

        Empregador e = new Empregador();
        // For example, "12.345.678/0001-90" becomes "12345678000190".
        e.cnpj = digitos(empresa.getPessoa().getComplemento().getCnpj());
        e.razaoSocial = empresa.getPessoa().getNome();
        e.cnae = empresaRh != null ? digitos(empresaRh.getCodCNAE()) : null;

        Empregador.Trabalhador t = new Empregador.Trabalhador();
        e.trabalhador = t;
        t.pis = digitos(c.getNumeroPis());
        // The CPF is read through the same complement accessor (getCnpj) that gives the employer's
        // CNPJ.
        t.cpf = digitos(c.getPessoa().getComplemento().getCnpj());
        t.nome = c.getPessoa().getNome();
        t.dataNascimento = data(c.getPessoa().getComplemento().getDataNascimento());
        t.nomeMae = c.getNomeMae();
        t.ctps = c.getCarteiraProfissional();
        t.serieCtps = c.getSerieCarteiraProfissional();
        // Null unless both the function and its CBO are set.
        t.cbo = c.getFuncao() != null && c.getFuncao().getCbo() != null ? c.getFuncao().getCbo().getCodigo() : null;
        t.categoria = c.getCategoriaTrabalhador() != null ? String.valueOf(c.getCategoriaTrabalhador()) : null;
        t.dataAdmissao = data(c.getDataAdmissao());
        t.dataAfastamento = data(rescisao.getDataDemissao());
        t.dataInicioAviso = data(rescisao.getDataInicioAviso());
        // Only the value 1 gives "S"; a null, a 0 or any other number gives "N".
        t.avisoPrevioIndenizado = rescisao.getAvisoIndenizado() != null && rescisao.getAvisoIndenizado() == 1 ? "S" : "N";
        t.diasAviso = rescisao.getDiasAviso();
        // Copied unchecked from the request; an absent attribute leaves the element out.
        t.dispensadoAviso = request.getAttribute("dispensadoAviso");
        t.comprovacaoNovoEmprego = request.getAttribute("comprovacaoEmprego");
        // Without a registration, both codes stay null.
        if (rescisao.getCadastroRecisao() != null) {
            t.codigoMovimentacao = rescisao.getCadastroRecisao().getCodigoMovimentacao();
            t.codigoSaqueFgts = rescisao.getCadastroRecisao().getCodigoSaqueFgts();
        }
        t.salarioContratual = c.getValorSalario();
        t.maiorRemuneracao = rescisao.getMaiorSalario();
        t.saldoFgts = rescisao.getVlrSaldoFgts();
        t.valorLiquido = rescisao.getVlrLiquido();

        // One month-only formatter is created here and reused for every remuneration in the loop.
        SimpleDateFormat competencia = new SimpleDateFormat("yyyy-MM");
        if (salarios != null) {
            for (ColaboradorSalario s : salarios) {
                Empregador.Remuneracao r = new Empregador.Remuneracao();
                // A salary without a period is still added, with a null competence.
                r.competencia = s.getPeriodo() != null ? competencia.format(s.getPeriodo()) : null;
                r.valor = s.getValorSalario();
                t.remuneracoes.add(r);
            }
        }
        if (ferias != null) {
            for (FeriasColaborador f : ferias) {
                Empregador.Ferias p = new Empregador.Ferias();
                // The acquisition dates are filled only when the vacation has an acquisition
                // period; the enjoyment dates and the absences are filled regardless.
                if (f.getPeriodoAqFeriasColab() != null) {
                    p.inicioAquisitivo = data(f.getPeriodoAqFeriasColab().getDataInicial());
                    p.fimAquisitivo = data(f.getPeriodoAqFeriasColab().getDataFinal());
                }
                p.inicioGozo = data(f.getDataGozoInicial());
                p.fimGozo = data(f.getDataGozoFinal());
                p.faltas = f.getDiasFaltosos();
                t.ferias.add(p);
            }
        }
        if (afastamentos != null) {
            for (AfastamentoColaborador a : afastamentos) {
                Empregador.Afastamento p = new Empregador.Afastamento();
                // The leave date is preferred; the start date is used only when the leave date is
                // null.
                p.inicio = data(a.getDataAfastamento() != null ? a.getDataAfastamento() : a.getDataInicio());
                p.retorno = data(a.getDataRetorno());
                p.motivo = a.getEsocMotivoAfastamento() != null ? String.valueOf(a.getEsocMotivoAfastamento()) : null;
                p.cid = a.getCodigoCid();
                t.afastamentos.add(p);
            }
        }
        // All mappings for the company are loaded once, before the loop, and are then scanned for
        // each item.
        List<DeParaEventosHomolognet> dePara = CoreBdUtil.getInstance().getSession().createQuery("select d from ConfiguracoesEventosHomolognet c"
                + " join c.eventosHomolognet d where c.empresa = :empresa")
                .setParameter("empresa", empresa)
                .list();
        // The item list is iterated without a null check, so it must exist.
        for (ItemMovimentoRescisao i : rescisao.getItemRescisao()) {
            // Items with a null or exactly zero value, or with no collaborator event, are dropped.
            // Negative values are kept.
            if (i.getValor() == null || i.getValor() == 0.0 || i.getEventoColaborador() == null) {
                continue;
            }
            // The calculation type is dereferenced with no check, so every kept item must have
            // one.
            TipoCalculoEvento tipo = i.getEventoColaborador().getTipoCalculoEvento();
            Empregador.Rubrica r = new Empregador.Rubrica();
            // The event code and description are the defaults. Only the code can be overridden by
            // a mapping.
            r.codigo = tipo.getEvento() != null ? String.valueOf(tipo.getEvento().getCodigo()) : null;
            r.descricao = tipo.getEvento() != null ? tipo.getEvento().getDescricao() : null;
            // The loop does not break, so when several mappings match the same type, the last
            // one's identifier wins. A mapping without a rubric never overrides.
            for (DeParaEventosHomolognet d : dePara) {
                if (tipo.equals(d.getTipoCalculoEvento()) && d.getRubricasHomolognet() != null) {
                    r.codigo = String.valueOf(d.getRubricasHomolognet().getIdentificador());
                }
            }
            r.referencia = i.getReferencia();
            r.valor = i.getValor();
            t.rubricas.add(r);
        }
        return e;
    }

    /**
     * A new formatter is created on each call; a null date gives null.
     */
    private static String data(Date d) {
        return d != null ? new SimpleDateFormat("yyyy-MM-dd").format(d) : null;
    }

    private static String digitos(String s) {
        // The pattern \D removes every non-digit character, so "123.456.789-09" becomes
        // "12345678909".
        return s != null ? s.replaceAll("\\D", "") : null;
    }
}
