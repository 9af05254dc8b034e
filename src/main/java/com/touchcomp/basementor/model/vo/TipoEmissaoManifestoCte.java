/*
 * Persists TIPO_EMISSAO_MANIFESTO_CTE rows with a generated key, a description and a separate
 * Short code. The key drives equality and hashing, while toString shows the code and the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_EMISSAO_MANIFESTO_CTE")
public class TipoEmissaoManifestoCte implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_TIPO_EMISSAO_MANIFESTO_CTE hands out one key per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_EMISSAO_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_TIPO_EMISSAO_MANIFESTO_CTE", sequenceName = "GEN_TIPO_EMISSAO_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_TIPO_EMISSAO_MANIFESTO_CTE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * A stored code separate from the database key: no constraint here makes it unique, and
     * neither equals nor hashCode uses it.
     */
    private Short codigo;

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

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares keys only, never codigo.
        if (!(obj instanceof TipoEmissaoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoEmissaoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the code, not the key: codigo 1 with descricao X gives 1 - X, and a null on either
        // side prints as null.
        return codigo + " - " + descricao;
    }
}
