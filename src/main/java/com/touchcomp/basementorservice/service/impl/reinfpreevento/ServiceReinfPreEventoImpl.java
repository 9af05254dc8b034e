/*
 * Builds and saves EFD-REINF pre-events for records. criarPreEventos collects the items of an
 * apuração and gives an inclusion pre-event to each item that has none yet. The change and
 * exclusion methods each make one pre-event for a single record and find its company by
 * reflection. All three go through novo, which fills the pre-event and links the record by its
 * class, and through getTipoEvento, which reads the event code from the digits in the class name
 * and looks it up among the registered event kinds. getPreEventosNaoEnviados lists the pre-events
 * that are still waiting for an event.
 */
package com.touchcomp.basementorservice.service.impl.reinfpreevento;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ApuracaoReinf;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemReinf2010;
import com.touchcomp.basementor.model.vo.ItemReinf2020;
import com.touchcomp.basementor.model.vo.ItemReinf4010;
import com.touchcomp.basementor.model.vo.ItemReinf4020;
import com.touchcomp.basementor.model.vo.ItemReinf4020NaoIdentificado;
import com.touchcomp.basementor.model.vo.ItemReinf4040;
import com.touchcomp.basementor.model.vo.ReinfIdentificacaoAmbiente;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoReinf;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.springframework.stereotype.Service;

/**
 * EFD-REINF pre-events: what must go to the tax authority (an inclusion, a change or
 * rectification, an exclusion) of a record, waiting for a batch to turn it into an event. The
 * kind of event (R-1000, R-2010, R-4020...) is that of the record's class.
 */
@Service
public class ServiceReinfPreEventoImpl extends ServiceGenericEntityImpl<ReinfPreEvento> implements ServiceReinfPreEvento {

    /**
     * Pre-event kinds stored in tipoEvento are the short values of the eSocial event-type enum:
     * inclusion, change or rectification, and exclusion.
     */
    public static final short TIPO_INCLUSAO = EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value;
    public static final short TIPO_ALTERACAO_RETIFICACAO = EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value;
    public static final short TIPO_EXCLUSAO = EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value;

    /**
     * Matches the first run of four digits in a class's simple name; for
     * ItemReinf4020NaoIdentificado that run is 4020.
     */
    private static final Pattern CODIGO = Pattern.compile("(\\d{4})");

    public ServiceReinfPreEventoImpl() {
        super(ReinfPreEvento.class);
    }

    /** Pre-events of the company and kind that no event took yet and whose sending is not disabled. */
    @Override
    public List<ReinfPreEvento> getPreEventosNaoEnviados(Empresa empresa, ReinfIdentificacaoAmbiente ambiente, TipoEventoReinf tipoEvento) {
        // A pre-event is pending while no event points to it. A desativarEnvio of 1 disables it,
        // and null or any other value keeps it in the list.
        return list("from ReinfPreEvento p where p.empresa = :empresa and p.tipoEventoReinf = :tipo and p.reinfEvento is null"
                + " and (p.desativarEnvio is null or p.desativarEnvio <> :sim) order by p.identificador",
                "empresa", empresa, "tipo", tipoEvento, "sim", (short) 1);
    }

    /** An inclusion pre-event for each item of the apuração that has none yet; returns the apuração. */
    @Override
    public Object criarPreEventos(Object apuracao, Usuario usuario, Empresa empresa) throws ExceptionInvalidData {
        // The argument must be an ApuracaoReinf, each of its six item lists must be non-null and
        // each item an InterfaceVOReinf, or a cast or null error is thrown.
        ApuracaoReinf a = (ApuracaoReinf) apuracao;
        List<Object> itens = new ArrayList<>();
        itens.addAll(a.getItens2010());
        itens.addAll(a.getItens2020());
        itens.addAll(a.getItensReinf4010());
        itens.addAll(a.getItensReinf4020());
        itens.addAll(a.getItensReinf4020NI());
        itens.addAll(a.getItensReinf4040());
        List<ReinfPreEvento> pre = new ArrayList<>();
        for (Object item : itens) {
            // An item whose pre-event list is null or empty gets a new inclusion pre-event; any
            // other item is skipped.
            List preEventos = ((InterfaceVOReinf) item).getPreEventosReinf();
            if (preEventos != null && !preEventos.isEmpty()) {
                continue;
            }
            try {
                // The apuração's period becomes the start of validity, and no end of validity is
                // set.
                pre.add(novo(item, usuario, empresa, TIPO_INCLUSAO, a.getPeriodo(), null));
            } catch (ExceptionObjectNotFound ex) {
                // A record whose event kind can't be resolved aborts the whole call as invalid
                // data before anything is saved, because every pre-event is saved only after the
                // loop.
                throw new ExceptionInvalidData(ex.getMessage(), new Object[0]);
            }
        }
        // Every new pre-event is saved in this one call; an apuração whose items all have
        // pre-events gives an empty list here.
        saveOrUpdate(pre);
        return a;
    }

    /**
     * Builds one change or rectification pre-event for the record and saves it at once, with the
     * given validity dates and the company from getEmpresa, which may be null.
     */
    @Override
    public ReinfPreEvento criarPreEventosAlteracaoRetificacao(Object origem, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade)
            throws ExceptionObjectNotFound {
        return saveOrUpdate(novo(origem, usuario, getEmpresa(origem), TIPO_ALTERACAO_RETIFICACAO, inicioValidade, fimValidade));
    }

    /**
     * Same as the change case, but with the exclusion kind.
     */
    @Override
    public ReinfPreEvento criarPreEventosExclusao(Object origem, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade)
            throws ExceptionObjectNotFound {
        return saveOrUpdate(novo(origem, usuario, getEmpresa(origem), TIPO_EXCLUSAO, inicioValidade, fimValidade));
    }

    private ReinfPreEvento novo(Object origem, Usuario usuario, Empresa empresa, short tipo, Date inicio, Date fim) throws ExceptionObjectNotFound {
        // This check must come before getTipoEvento, which calls getClass on the record.
        if (origem == null) {
            throw new ExceptionObjectNotFound("Informe o registro do evento.");
        }
        ReinfPreEvento p = new ReinfPreEvento();
        p.setEmpresa(empresa);
        p.setUsuario(usuario);
        p.setTipoEvento(tipo);
        // Throws when the class name has no four digits or the code isn't registered, so no
        // pre-event is built.
        p.setTipoEventoReinf(getTipoEvento(origem));
        p.setDataInicioValidade(inicio);
        p.setDataFimVal(fim);
        // The record's class alone decides which link is set. A record of any other class whose
        // kind resolves still gets a pre-event, with its kind but no link.
        if (origem instanceof Cliente) {
            p.setAquisicaoCliente((Cliente) origem);
        } else if (origem instanceof Fornecedor) {
            p.setAquisicaoFornecedor((Fornecedor) origem);
        } else if (origem instanceof ItemReinf2010) {
            p.setItemReinf2010((ItemReinf2010) origem);
        } else if (origem instanceof ItemReinf2020) {
            p.setItemReinf2020((ItemReinf2020) origem);
        } else if (origem instanceof ItemReinf4010) {
            p.setItemReinf4010((ItemReinf4010) origem);
        } else if (origem instanceof ItemReinf4020) {
            p.setItemReinf4020((ItemReinf4020) origem);
        } else if (origem instanceof ItemReinf4020NaoIdentificado) {
            p.setItemReinf4020NI((ItemReinf4020NaoIdentificado) origem);
        } else if (origem instanceof ItemReinf4040) {
            p.setItemReinf4040((ItemReinf4040) origem);
        }
        return p;
    }

    /** The kind of event of the record's class: ItemReinf2010 gives R-2010. */
    private TipoEventoReinf getTipoEvento(Object origem) throws ExceptionObjectNotFound {
        // The simple name, not the package, is searched, so the record's class name must carry the
        // four-digit event code.
        Matcher m = CODIGO.matcher(origem.getClass().getSimpleName());
        if (!m.find()) {
            throw new ExceptionObjectNotFound("Registro sem evento REINF: " + origem.getClass().getSimpleName());
        }
        String n = m.group(1);
        // Accepts the code in any of three spellings; for 2010 these are R-2010, R2010 and 2010.
        // The first match found is returned.
        TipoEventoReinf t = first("from TipoEventoReinf t where t.codigo in (:codigos)", "codigos", Arrays.asList("R-" + n, "R" + n, n));
        if (t == null) {
            throw new ExceptionObjectNotFound("Tipo de evento REINF R-" + n + " nao cadastrado.");
        }
        return t;
    }

    /** The company of the record, or of the apuração it belongs to. */
    private static Empresa getEmpresa(Object origem) {
        // Tries the record's own company, then that of apuracaoReinf, then that of apuracao. A
        // path the record lacks, or a value that is not an Empresa, moves on to the next path, and
        // null comes back when no path gives one.
        for (String path : new String[]{"empresa", "apuracaoReinf.empresa", "apuracao.empresa"}) {
            try {
                Object e = ToolReflections.getFieldValueFromGetMethod(path, origem);
                if (e instanceof Empresa) {
                    return (Empresa) e;
                }
            } catch (ExceptionReflection ex) {
                // the record has no such property
            }
        }
        return null;
    }
}
