/*
 * Maps a row of PARAME_CTB_RPS_EMPRESA that links one Empresa to one ParametrizacaoCtbRPS through
 * two lazy foreign keys. Identity comes only from the sequence-generated identificador, which
 * drives equals, hashCode and toString.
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
@Table(name = "PARAME_CTB_RPS_EMPRESA")
public class ParameCtbRPSEmpresa implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every persisted row takes the next sequence value directly from the
     * database.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAME_CTB_RPS_EMPRESA")
    @SequenceGenerator(name = "GEN_PARAME_CTB_RPS_EMPRESA", sequenceName = "GEN_PARAME_CTB_RPS_EMPRESA", allocationSize = 1)
    @Column(name = "ID_PARAME_CTB_RPS_EMPRESA")
    private Long identificador;

    /**
     * Fetched on first access, not together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CTB_RPS")
    private ParametrizacaoCtbRPS parametrizacaoCtbRPS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ParametrizacaoCtbRPS getParametrizacaoCtbRPS() {
        return parametrizacaoCtbRPS;
    }

    public void setParametrizacaoCtbRPS(ParametrizacaoCtbRPS parametrizacaoCtbRPS) {
        this.parametrizacaoCtbRPS = parametrizacaoCtbRPS;
    }

    /**
     * An unsaved instance (null identificador) is equal only to itself. A saved one matches any
     * instance of this type that carries the same key, which is read through the other object's
     * getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParameCtbRPSEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParameCtbRPSEmpresa) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while identificador is null, and for key 7 it gives the Long hash,
     * 7.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf yields "42" for key 42 and the text "null" before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
