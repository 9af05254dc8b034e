/*
 * Maps one row of TIPO_REMESSA_CNAB as a JPA entity. Each row holds a code of up to 20 characters
 * linked to one ConfiguracaoCnab, a large free-text observacao and a 100-character vOClass text.
 * Field access applies because @Id is on a field, so the getVOClass/setVOClass spelling has no
 * effect on which column vOClass maps to. Identity rests on the sequence-assigned identificador,
 * which is also what toString prints.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_REMESSA_CNAB")
public class TipoRemessaCnab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_REMESSA_CNAB")
    @SequenceGenerator(name = "GEN_TIPO_REMESSA_CNAB", sequenceName = "GEN_TIPO_REMESSA_CNAB", allocationSize = 1)
    @Column(name = "ID_TIPO_REMESSA_CNAB")
    private Long identificador;

    @Column(length = 20)
    private String codigo;

    /**
     * The configuration is loaded on first access rather than with this row, so reading it needs
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIGURACAO_CNAB")
    private ConfiguracaoCnab configuracaoCnab;

    @Lob
    private String observacao;

    /**
     * The column is named from this field, not from the accessor pair below.
     */
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public ConfiguracaoCnab getConfiguracaoCnab() {
        return configuracaoCnab;
    }

    public void setConfiguracaoCnab(ConfiguracaoCnab configuracaoCnab) {
        this.configuracaoCnab = configuracaoCnab;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    /**
     * An instance with a null id equals only itself. Otherwise two objects are equal when both are
     * TipoRemessaCnab, subclasses included, and their ids match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoRemessaCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoRemessaCnab) obj).getIdentificador());
    }

    /**
     * Stays 0 until an id is assigned, then follows the id, so the hash of a new instance changes
     * when it is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id. String.valueOf turns a null id into the text "null" rather than throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
