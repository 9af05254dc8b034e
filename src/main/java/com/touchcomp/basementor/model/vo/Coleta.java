/*
 * JPA entity for table COLETA that records one reading taken on an Equipamento at a date and time.
 * The reading carries an Integer value and an Integer accumulated value, and is tagged with a
 * company, control point type, brand, operation nature and plan account. Each reading can point
 * back to an earlier Coleta, forming a backward chain, while the later reading is only stored as
 * text. Equality and hashing use the generated id, but toString shows the description instead.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "COLETA")
public class Coleta implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_COLETA, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLETA")
    @SequenceGenerator(name = "GEN_COLETA", sequenceName = "GEN_COLETA", allocationSize = 1)
    @Column(name = "ID_COLETA")
    private Long identificador;

    /**
     * The field is named ativo but holds an Equipamento, joined through ID_ATIVO and loaded
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    /**
     * Mapped to a column of at most 100 characters. Longer values are not trimmed by this class.
     */
    @Column(length = 100)
    private String codigo;

    /**
     * Self-reference to another Coleta through ID_COLETA_ANTERIOR. Because it is lazy, walking the
     * chain back loads one earlier reading per access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLETA_ANTERIOR")
    private Coleta coletaAnterior;

    /**
     * Only a String of up to 100 characters, not a relation. No foreign key ties it to another
     * Coleta, so it does not form a forward link matching coletaAnterior.
     */
    @Column(length = 100)
    private String coletaPosterior;

    /**
     * TIMESTAMP keeps both the date and the time of the reading.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColeta;

    /**
     * At most 250 characters. toString returns this text.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link of type NaturezaOperacaPC, stored in ID_NATUREZA_OPERACAO_PC.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_PC")
    private NaturezaOperacaPC naturezaOperacaoPC;

    private Long numeroColeta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_SPED_F_CONT")
    private PlanoContaSpedFCont planoContaSpedFCont;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
    private TipoPontoControle tipoPontoControle;

    /**
     * valorAcumulado and valorColeta are Integer, so they are limited to the int range. Nothing in
     * this class adds the reading to the accumulated total, so callers must fill both.
     */
    private Integer valorAcumulado;

    private Integer valorColeta;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MARCA")
    private Marca marca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Coleta getColetaAnterior() {
        return coletaAnterior;
    }

    public void setColetaAnterior(Coleta coletaAnterior) {
        this.coletaAnterior = coletaAnterior;
    }

    public String getColetaPosterior() {
        return coletaPosterior;
    }

    public void setColetaPosterior(String coletaPosterior) {
        this.coletaPosterior = coletaPosterior;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NaturezaOperacaPC getNaturezaOperacaoPC() {
        return naturezaOperacaoPC;
    }

    public void setNaturezaOperacaoPC(NaturezaOperacaPC naturezaOperacaoPC) {
        this.naturezaOperacaoPC = naturezaOperacaoPC;
    }

    public Long getNumeroColeta() {
        return numeroColeta;
    }

    public void setNumeroColeta(Long numeroColeta) {
        this.numeroColeta = numeroColeta;
    }

    public PlanoContaSpedFCont getPlanoContaSpedFCont() {
        return planoContaSpedFCont;
    }

    public void setPlanoContaSpedFCont(PlanoContaSpedFCont planoContaSpedFCont) {
        this.planoContaSpedFCont = planoContaSpedFCont;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Integer getValorAcumulado() {
        return valorAcumulado;
    }

    public void setValorAcumulado(Integer valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Marca getMarca() {
        return marca;
    }

    public void setMarca(Marca marca) {
        this.marca = marca;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null identifier equals only itself. Otherwise identifiers are
        // compared.
        if (!(obj instanceof Coleta) || identificador == null) {
            return false;
        }
        return identificador.equals(((Coleta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id. Assign the id before using the object as a hash key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike the identifier-based toString of the sibling entities, this returns descricao
        // directly, which is null when no description was set.
        return descricao;
    }
}
