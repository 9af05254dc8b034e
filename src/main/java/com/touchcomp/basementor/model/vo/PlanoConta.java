/*
 * Maps one PLANO_CONTA row to a JPA entity. It holds an account code, a description, a reduzida
 * code, Short and Integer attributes, and two optional lazy links, one to NaturezaOperacaPC and
 * one to PlanoContaSpedFCont. Identity comes only from the sequence-generated key: equals and
 * hashCode read nothing else, and toString shows the description.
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
@Table(name = "PLANO_CONTA")
public class PlanoConta implements InterfaceVO, Serializable {

    /**
     * The provider draws one value from GEN_PLANO_CONTA per insert (allocationSize = 1), so the
     * sequence can step by one, and the key stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANO_CONTA")
    @SequenceGenerator(name = "GEN_PLANO_CONTA", sequenceName = "GEN_PLANO_CONTA", allocationSize = 1)
    @Column(name = "ID_PLANO_CONTA")
    private Long identificador;

    private Short ativo;

    @Column(length = 100)
    private String codigo;

    /**
     * TIMESTAMP keeps both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy: the related row is read only when the returned reference is first used, which needs an
     * open persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_PC")
    private NaturezaOperacaPC naturezaOperacaoPC;

    /**
     * Owning side of the link that PlanoContaSpedFCont.planoContas maps by this field's name, so
     * setting this field is what places the account in that list in the database, and renaming it
     * breaks that mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_SPED_FCONT")
    private PlanoContaSpedFCont planoContaSpedFCont;

    @Column(length = 100)
    private String reduzida;

    private Integer marca;

    private Short tipoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public NaturezaOperacaPC getNaturezaOperacaoPC() {
        return naturezaOperacaoPC;
    }

    public void setNaturezaOperacaoPC(NaturezaOperacaPC naturezaOperacaoPC) {
        this.naturezaOperacaoPC = naturezaOperacaoPC;
    }

    public PlanoContaSpedFCont getPlanoContaSpedFCont() {
        return planoContaSpedFCont;
    }

    public void setPlanoContaSpedFCont(PlanoContaSpedFCont planoContaSpedFCont) {
        this.planoContaSpedFCont = planoContaSpedFCont;
    }

    public String getReduzida() {
        return reduzida;
    }

    public void setReduzida(String reduzida) {
        this.reduzida = reduzida;
    }

    public Integer getMarca() {
        return marca;
    }

    public void setMarca(Integer marca) {
        this.marca = marca;
    }

    public Short getTipoConta() {
        return tipoConta;
    }

    public void setTipoConta(Short tipoConta) {
        this.tipoConta = tipoConta;
    }

    @Override
    public boolean equals(Object obj) {
        // Two unsaved instances (null key) are equal only when they are the same object; once
        // keyed, any two instances with the same key are equal whatever their other fields hold.
        // The other side's key is read through its getter so that a lazy reference can supply it.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoConta) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanoConta) obj).getIdentificador());
    }

    /**
     * Gives 0 while the key is null and the key's hash afterwards, so an instance put into a
     * hash-based collection before saving is filed under a different hash than it has once saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description as stored, so a new or undescribed account yields null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
