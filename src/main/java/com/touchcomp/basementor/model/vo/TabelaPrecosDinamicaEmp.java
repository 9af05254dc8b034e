/*
 * Maps one TABELA_PRECOS_DINAMICA_EMP row that links a TabelaPrecosDinamica to an Empresa, with a
 * Short ativo value. It owns ID_TABELA_PRECOS_DINAMICA, and the header's empresas list is the
 * inverse view whose cascade and orphan removal decide when these rows are written or deleted.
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
@Table(name = "TABELA_PRECOS_DINAMICA_EMP")
public class TabelaPrecosDinamicaEmp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECOS_DINAMICA_EMP")
    @SequenceGenerator(name = "GEN_TABELA_PRECOS_DINAMICA_EMP", sequenceName = "GEN_TABELA_PRECOS_DINAMICA_EMP", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECOS_DINAMICA_EMP")
    private Long identificador;

    private Short ativo;

    /**
     * No unique constraint is declared, so nothing here stops the same Empresa from appearing in
     * two rows of one table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Holds the header that lists this row in getEmpresas(). If the row is added to that list
     * while this field is null, it is persisted with no value in the header column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECOS_DINAMICA")
    private TabelaPrecosDinamica tabelaPrecosDinamica;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TabelaPrecosDinamica getTabelaPrecosDinamica() {
        return tabelaPrecosDinamica;
    }

    public void setTabelaPrecosDinamica(TabelaPrecosDinamica tabelaPrecosDinamica) {
        this.tabelaPrecosDinamica = tabelaPrecosDinamica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecosDinamicaEmp) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecosDinamicaEmp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, so an unsaved row prints as the text null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
