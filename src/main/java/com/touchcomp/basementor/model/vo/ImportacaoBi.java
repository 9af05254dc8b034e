/*
 * Maps IMPORTACAO_BI rows holding a description, a Short inativo value, numeroBI as Long,
 * numeroControle as Integer, a serial string and a Short classification value, with no links to
 * other entities. Its text form is the description and its identity is the generated key.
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
@Table(name = "IMPORTACAO_BI")
public class ImportacaoBi implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_IMPORTACAO_BI")
    @SequenceGenerator(name = "GEN_IMPORTACAO_BI", sequenceName = "GEN_IMPORTACAO_BI", allocationSize = 1)
    @Column(name = "ID_IMPORTACAO_BI")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Kept as a Short rather than a boolean, so any value, including null, is stored exactly as
     * set.
     */
    private Short inativo;

    /**
     * numeroControle accepts only the Integer range, up to 2147483647, while numeroBI takes Long
     * values.
     */
    private Long numeroBI;

    private Integer numeroControle;

    /**
     * Serial text is limited to 100 characters, shorter than the 250 allowed for descricao.
     */
    @Column(length = 100)
    private String serialLocalBI;

    private Short tipoClassificacaoBI;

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

    public Short getInativo() {
        return inativo;
    }

    public void setInativo(Short inativo) {
        this.inativo = inativo;
    }

    public Long getNumeroBI() {
        return numeroBI;
    }

    public void setNumeroBI(Long numeroBI) {
        this.numeroBI = numeroBI;
    }

    public Integer getNumeroControle() {
        return numeroControle;
    }

    public void setNumeroControle(Integer numeroControle) {
        this.numeroControle = numeroControle;
    }

    public String getSerialLocalBI() {
        return serialLocalBI;
    }

    public void setSerialLocalBI(String serialLocalBI) {
        this.serialLocalBI = serialLocalBI;
    }

    public Short getTipoClassificacaoBI() {
        return tipoClassificacaoBI;
    }

    public void setTipoClassificacaoBI(Short tipoClassificacaoBI) {
        this.tipoClassificacaoBI = tipoClassificacaoBI;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes the object equal only to itself.
        if (!(obj instanceof ImportacaoBi) || identificador == null) {
            return false;
        }
        return identificador.equals(((ImportacaoBi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints descricao, or null when none is set, so two distinct rows with the same
        // description print alike.
        return descricao;
    }
}
