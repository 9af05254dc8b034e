/*
 * Persists TIPO_EMISSAO_N_FE rows with a generated key, a Short code, a large text note and an
 * ativo Short. Equality and hashing rest on the key, and toString joins the code with the note.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_EMISSAO_N_FE")
public class TipoEmissaoNFe implements InterfaceVO, Serializable {

    /**
     * Keys arrive one per insert from GEN_TIPO_EMISSAO_N_FE and are null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_EMISSAO_N_FE")
    @SequenceGenerator(name = "GEN_TIPO_EMISSAO_N_FE", sequenceName = "GEN_TIPO_EMISSAO_N_FE", allocationSize = 1)
    @Column(name = "ID_TIPO_EMISSAO_N_FE")
    private Long identificador;

    private Short codigo;

    @Lob
    private String observacao;

    /**
     * Stored as given; nothing in this class reads this value or limits it.
     */
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEmissaoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoEmissaoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The whole note is concatenated, so a long observacao gives an equally long label. For
        // example, codigo 2 with observacao X gives 2 - X.
        return codigo + " - " + observacao;
    }
}
