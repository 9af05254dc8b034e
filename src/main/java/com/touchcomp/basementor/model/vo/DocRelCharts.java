/*
 * JPA entity for table DOC_REL_CHARTS. It holds a description, a large free-text detalhes body, an
 * ordering number with its key string, and a lazy many-to-one link to a DocRelatoriosRev through
 * ID_DOC_RELATORIOS_REV. Equality and hashing use the sequence id, while toString shows the
 * description instead.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DOC_REL_CHARTS")
public class DocRelCharts implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_CHARTS")
    @SequenceGenerator(name = "GEN_DOC_REL_CHARTS", sequenceName = "GEN_DOC_REL_CHARTS", allocationSize = 1)
    @Column(name = "ID_DOC_REL_CHARTS")
    private Long identificador;

    @Lob
    private String detalhes;

    /**
     * Every new instance starts at 1; a Short holds at most 32767, and passing null to the setter
     * clears this default.
     */
    private Short nrSequencial = 1;

    @Column(length = 250)
    private String chaveSequencial;

    /**
     * Many charts can point to one revision; lazy fetch means reading it needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_RELATORIOS_REV")
    private DocRelatoriosRev docRelatoriosRev;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDetalhes() {
        return detalhes;
    }

    public void setDetalhes(String detalhes) {
        this.detalhes = detalhes;
    }

    public Short getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Short nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public String getChaveSequencial() {
        return chaveSequencial;
    }

    public void setChaveSequencial(String chaveSequencial) {
        this.chaveSequencial = chaveSequencial;
    }

    public DocRelatoriosRev getDocRelatoriosRev() {
        return docRelatoriosRev;
    }

    public void setDocRelatoriosRev(DocRelatoriosRev docRelatoriosRev) {
        this.docRelatoriosRev = docRelatoriosRev;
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
        // An unsaved instance (null id) equals only itself; saved ones compare by id, so differing
        // descriptions do not matter.
        if (!(obj instanceof DocRelCharts) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelCharts) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, so the result is null when no description was set; there is
        // no fallback to the id here.
        return descricao;
    }
}
