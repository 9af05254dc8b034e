/*
 * Maps SINDICATO rows to an entity with a cnpjSindicato text of up to 100 characters, a Short
 * mesDataBase, two Short possui values and a vOClass text. It also links lazily to one Pessoa and
 * one TpAddNoturno. The class only holds data and no method checks ranges, so these Short fields
 * take whatever value the caller sets, including null. Equality and hashing follow the
 * sequence-generated identificador, and toString prints that key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "SINDICATO")
public class Sindicato implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SINDICATO")
    @SequenceGenerator(name = "GEN_SINDICATO", sequenceName = "GEN_SINDICATO", allocationSize = 1)
    @Column(name = "ID_SINDICATO")
    private Long identificador;

    @Column(length = 100)
    private String cnpjSindicato;

    private Short mesDataBase;

    /**
     * The Pessoa row is loaded lazily, on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    private Short possuiBeneficioCesta;

    private Short possuiPagamentoRefeicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_ADD_NOTURNO")
    private TpAddNoturno tpAddNoturno;

    /**
     * The annotations sit on fields, so the provider maps the field vOClass directly, and the
     * getter and setter names getVOClass and setVOClass play no part in the mapping.
     */
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpjSindicato() {
        return cnpjSindicato;
    }

    public void setCnpjSindicato(String cnpjSindicato) {
        this.cnpjSindicato = cnpjSindicato;
    }

    public Short getMesDataBase() {
        return mesDataBase;
    }

    public void setMesDataBase(Short mesDataBase) {
        this.mesDataBase = mesDataBase;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getPossuiBeneficioCesta() {
        return possuiBeneficioCesta;
    }

    public void setPossuiBeneficioCesta(Short possuiBeneficioCesta) {
        this.possuiBeneficioCesta = possuiBeneficioCesta;
    }

    public Short getPossuiPagamentoRefeicao() {
        return possuiPagamentoRefeicao;
    }

    public void setPossuiPagamentoRefeicao(Short possuiPagamentoRefeicao) {
        this.possuiPagamentoRefeicao = possuiPagamentoRefeicao;
    }

    public TpAddNoturno getTpAddNoturno() {
        return tpAddNoturno;
    }

    public void setTpAddNoturno(TpAddNoturno tpAddNoturno) {
        this.tpAddNoturno = tpAddNoturno;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sindicato) || identificador == null) {
            return false;
        }
        return identificador.equals(((Sindicato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved instance, because String.valueOf renders a null Long that
        // way.
        return String.valueOf(identificador);
    }
}
