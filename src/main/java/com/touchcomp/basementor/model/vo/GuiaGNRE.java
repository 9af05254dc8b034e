/*
 * Maps rows of GUIA_GNRE. Each row ties lazy references to a Pessoa contributor, an Empresa, a
 * ModeloGNREUF, a NotaFiscalPropria and a UnidadeFederativa together with its own amounts, codes,
 * due date and note. The class computes nothing: valor, valorTotal and the Integer fields are
 * stored as given, and identity comes from the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "GUIA_GNRE")
public class GuiaGNRE implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, and null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GUIA_GNRE")
    @SequenceGenerator(name = "GEN_GUIA_GNRE", sequenceName = "GEN_GUIA_GNRE", allocationSize = 1)
    @Column(name = "ID_GUIA_GNRE")
    private Long identificador;

    /**
     * A boxed Integer with default column naming, so it holds whole numbers only and is null when
     * unset. juros and multa below follow the same rules.
     */
    private Integer atMonetaria;

    /**
     * Loaded lazily from ID_CONTRIBUINTE. The accessors use the name contribuinte, not the type
     * name Pessoa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRIBUINTE")
    private Pessoa contribuinte;

    /**
     * TemporalType.DATE keeps only the day, so any time of day set here is dropped when the row is
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * Lazy, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A Short code whose values are defined outside this class, and null when unset. tipoST below
     * is the same kind of field.
     */
    private Short gerarGuia;

    private Integer juros;

    /**
     * Lazy reference stored in ID_MODELO_GNREUF.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_GNREUF")
    private ModeloGNREUF modeloGNREUF;

    private Integer multa;

    /**
     * The accessors are named notaFiscal while the type is NotaFiscalPropria, and the key is kept
     * in ID_NOTA_FISCAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL")
    private NotaFiscalPropria notaFiscal;

    @Lob
    private String observacao;

    private Short tipoST;

    /**
     * Lazy. This is a separate foreign key from any state that the linked Pessoa or Empresa may
     * hold.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Boxed Doubles, null when unset. No relation between valor and valorTotal is enforced here.
     */
    private Double valor;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAtMonetaria() {
        return atMonetaria;
    }

    public void setAtMonetaria(Integer atMonetaria) {
        this.atMonetaria = atMonetaria;
    }

    public Pessoa getContribuinte() {
        return contribuinte;
    }

    public void setContribuinte(Pessoa contribuinte) {
        this.contribuinte = contribuinte;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarGuia() {
        return gerarGuia;
    }

    public void setGerarGuia(Short gerarGuia) {
        this.gerarGuia = gerarGuia;
    }

    public Integer getJuros() {
        return juros;
    }

    public void setJuros(Integer juros) {
        this.juros = juros;
    }

    public ModeloGNREUF getModeloGNREUF() {
        return modeloGNREUF;
    }

    public void setModeloGNREUF(ModeloGNREUF modeloGNREUF) {
        this.modeloGNREUF = modeloGNREUF;
    }

    public Integer getMulta() {
        return multa;
    }

    public void setMulta(Integer multa) {
        this.multa = multa;
    }

    public NotaFiscalPropria getNotaFiscal() {
        return notaFiscal;
    }

    public void setNotaFiscal(NotaFiscalPropria notaFiscal) {
        this.notaFiscal = notaFiscal;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoST() {
        return tipoST;
    }

    public void setTipoST(Short tipoST) {
        this.tipoST = tipoST;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved guide equals only itself. Otherwise ids are compared, with the other id read
        // through its getter.
        if (!(obj instanceof GuiaGNRE) || identificador == null) {
            return false;
        }
        return identificador.equals(((GuiaGNRE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For example, id 3 gives "3".
        return String.valueOf(identificador);
    }
}
