/*
 * Represents a company choice by id, name and trade name, with an optional attached Empresa.
 * Display text prefers the trade name. Equality compares identificadores only, so the same company
 * id matches whether it is held by another EmpresaLogin or by an Empresa.
 */
package mentor.model.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EmpresaLogin {

    private Long identificador;
    private String descricao;
    private String descricaoFantasia;
    /**
     * Not set by the constructor and not used in equals or hashCode; stays null until setEmpresa
     * is called.
     */
    private Empresa empresa;

    public EmpresaLogin(Long identificador, String descricao, String descricaoFantasia) {
        this.identificador = identificador;
        this.descricao = descricao;
        this.descricaoFantasia = descricaoFantasia;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // A trade name of only spaces counts as blank: for "  " the plain descricao is returned
        // instead.
        if ((descricaoFantasia != null) && (descricaoFantasia.trim().length() > 0)) {
            return descricaoFantasia;
        }
        return descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof EmpresaLogin) {
            EmpresaLogin castOther = (EmpresaLogin) other;
            // EqualsBuilder treats two null identificadores as equal, so two unsaved entries
            // without ids compare equal.
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        }
        if (other instanceof Empresa) {
            Empresa castOther = (Empresa) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from identificador alone, in step with equals; changing the id while the object
        // sits in a hash-based collection leaves it in the wrong bucket.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getDescricaoFantasia() {
        return descricaoFantasia;
    }

    public void setDescricaoFantasia(String descricaoFantasia) {
        this.descricaoFantasia = descricaoFantasia;
    }
}
