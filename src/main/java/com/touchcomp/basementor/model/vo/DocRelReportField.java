/*
 * JPA entity for table DOC_REL_REPORT_FIELD holding a key and a description, both sized 250 in the
 * column definition, with no relation mapped here. Equality and hashing use only the
 * sequence-generated id.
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
@Table(name = "DOC_REL_REPORT_FIELD")
public class DocRelReportField implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one value from GEN_DOC_REL_REPORT_FIELD per insert, so the id is null
     * until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_REPORT_FIELD")
    @SequenceGenerator(name = "GEN_DOC_REL_REPORT_FIELD", sequenceName = "GEN_DOC_REL_REPORT_FIELD", allocationSize = 1)
    @Column(name = "ID_DOC_REL_REPORT_FIELD")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes equals false for any other object; two fields with the same key but
        // different ids are not equal.
        if (!(obj instanceof DocRelReportField) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelReportField) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, so the hash changes after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, which is null when it is unset.
        return descricao;
    }
}
