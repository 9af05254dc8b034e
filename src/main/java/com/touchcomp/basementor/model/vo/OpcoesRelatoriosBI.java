/*
 * Maps OPCOES_RELATORIOS_BI: a row linked lazily to one Empresa and versioned by a timestamp.
 * OpcoesRelatoriosBIItem rows refer to it by ID_OPCOES_RELATORIOS_BI, but this class keeps no list
 * of them. Equality, hashing and the text form use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "OPCOES_RELATORIOS_BI")
public class OpcoesRelatoriosBI implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELATORIOS_BI")
    @SequenceGenerator(name = "GEN_OPCOES_RELATORIOS_BI", sequenceName = "GEN_OPCOES_RELATORIOS_BI", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELATORIOS_BI")
    private Long identificador;

    /**
     * Optimistic-lock version that the provider sets on insert and update and checks on update.
     * Saving a copy read before another transaction changed the row fails instead of overwriting
     * that change. Setting it by hand changes the value the next update is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself; saved ones match by id alone.
        if (!(obj instanceof OpcoesRelatoriosBI) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelatoriosBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" while the id is unset, since String.valueOf of a null reference returns
        // that text.
        return String.valueOf(identificador);
    }
}
