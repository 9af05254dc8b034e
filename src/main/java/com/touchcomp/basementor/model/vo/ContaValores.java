/*
 * Maps a row of table CONTA_VALORES to a JPA entity with lazily loaded AgenciaValores and
 * PlanoConta links, the texts descricao, numeroConta and digitoConta, a Short ativo, and the
 * inverse side of a many-to-many with EmpresaFinanceiro. Equality and hashing use the
 * sequence-generated key, but toString returns descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONTA_VALORES")
public class ContaValores implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTA_VALORES")
    @SequenceGenerator(name = "GEN_CONTA_VALORES", sequenceName = "GEN_CONTA_VALORES", allocationSize = 1)
    @Column(name = "ID_CONTA_VALOR")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AGENCIA_VALOR")
    private AgenciaValores agenciaValor;

    private Short ativo;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy makes the contaValores field of EmpresaFinanceiro the owner of this association, so
     * only changes made on that side are written to the join table. Adding or removing items in
     * this list alone is not saved. A new instance starts with an empty list, so the getter
     * returns null only if the setter was given null.
     */
    @ManyToMany(mappedBy = "contaValores")
    private List<EmpresaFinanceiro> empresaFinanceiro = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @Column(length = 100)
    private String numeroConta;

    @Column(length = 100)
    private String digitoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AgenciaValores getAgenciaValor() {
        return agenciaValor;
    }

    public void setAgenciaValor(AgenciaValores agenciaValor) {
        this.agenciaValor = agenciaValor;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<EmpresaFinanceiro> getEmpresaFinanceiro() {
        return empresaFinanceiro;
    }

    public void setEmpresaFinanceiro(List<EmpresaFinanceiro> empresaFinanceiro) {
        this.empresaFinanceiro = empresaFinanceiro;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public String getNumeroConta() {
        return numeroConta;
    }

    public void setNumeroConta(String numeroConta) {
        this.numeroConta = numeroConta;
    }

    public String getDigitoConta() {
        return digitoConta;
    }

    public void setDigitoConta(String digitoConta) {
        this.digitoConta = digitoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved accounts with the same descricao are still unequal, because a null key makes
        // this return false before any field is compared.
        if (!(obj instanceof ContaValores) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContaValores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows descricao instead of the key. An instance with no descricao yields a null reference
     * rather than the text null, and two different accounts with the same descricao print alike.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
