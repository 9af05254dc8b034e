/*
 * A JAXB tree for one Homolognet file: the root empregador holds one Trabalhador, and the worker
 * holds four lists of nested records. Field access binds the package-private fields directly, so
 * there are no getters or setters, and ServiceCriacaoHomolognet in the same package fills them by
 * assignment. Element names default to the field names, except where the wrapper annotations
 * rename them. Under standard JAXB, a field left null produces no element.
 */
package mentorcore.service.impl.rh.homolognet;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Homolognet file of a rescission: the employer and the worker with the contract, the
 * remunerations, the vacations, the leaves and the items of the rescission. Dates are written
 * yyyy-MM-dd, amounts with a point.
 */
@XmlRootElement(name = "empregador")
@XmlAccessorType(XmlAccessType.FIELD)
public class Empregador {

    /**
     * Holds digits only when it is built by ServiceCriacaoHomolognet, which strips every non-digit
     * character.
     */
    String cnpj;
    String razaoSocial;
    String cnae;
    Trabalhador trabalhador;

    /**
     * Kept as a separate nested type so that the worker's data appears as a child element of
     * empregador.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Trabalhador {

        String pis;
        String cpf;
        String nome;
        String dataNascimento;
        String nomeMae;
        String ctps;
        String serieCtps;
        String cbo;
        String categoria;
        String dataAdmissao;
        String dataAfastamento;
        String dataInicioAviso;
        /**
         * Holds "S" or "N", never null, when it is built by ServiceCriacaoHomolognet.
         */
        String avisoPrevioIndenizado;
        Integer diasAviso;
        Integer dispensadoAviso;
        Integer comprovacaoNovoEmprego;
        String codigoMovimentacao;
        String codigoSaqueFgts;
        Double salarioContratual;
        Double maiorRemuneracao;
        Double saldoFgts;
        Double valorLiquido;

        @XmlElementWrapper(name = "remuneracoes")
        @XmlElement(name = "remuneracao")
        List<Remuneracao> remuneracoes = new ArrayList<>();

        /**
         * Each vacation is written as a periodo element inside the ferias wrapper, not as an
         * element named ferias.
         */
        @XmlElementWrapper(name = "ferias")
        @XmlElement(name = "periodo")
        List<Ferias> ferias = new ArrayList<>();

        @XmlElementWrapper(name = "afastamentos")
        @XmlElement(name = "afastamento")
        List<Afastamento> afastamentos = new ArrayList<>();

        @XmlElementWrapper(name = "rubricas")
        @XmlElement(name = "rubrica")
        List<Rubrica> rubricas = new ArrayList<>();
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Remuneracao {

        /**
         * Formatted as yyyy-MM (year and month only), unlike the yyyy-MM-dd dates elsewhere.
         */
        String competencia;
        Double valor;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Ferias {

        String inicioAquisitivo;
        String fimAquisitivo;
        String inicioGozo;
        String fimGozo;
        Long faltas;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Afastamento {

        String inicio;
        String retorno;
        String motivo;
        String cid;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Rubrica {

        /**
         * Holds either the event's own code or the Homolognet rubric identifier that replaced it.
         */
        String codigo;
        String descricao;
        Double referencia;
        Double valor;
    }
}
