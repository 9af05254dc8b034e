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

/**
 * A resource of the menu: a screen class, or a folder of others (idChild names the parent node).
 */
@Entity
@Table(name = "NODO")
public class Nodo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO")
    @SequenceGenerator(name = "GEN_NODO", sequenceName = "GEN_NODO", allocationSize = 1)
    private Long identificador;

    @Column(length = 100)
    private String descricao;

    @Column(length = 250)
    private String frameClass;

    private Long idChild;

    private Integer indice;

    @Column(length = 250)
    private String listReport;

    @Column(length = 250)
    private String singleReport;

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

    public String getFrameClass() {
        return frameClass;
    }

    public void setFrameClass(String frameClass) {
        this.frameClass = frameClass;
    }

    public Long getIdChild() {
        return idChild;
    }

    public void setIdChild(Long idChild) {
        this.idChild = idChild;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getListReport() {
        return listReport;
    }

    public void setListReport(String listReport) {
        this.listReport = listReport;
    }

    public String getSingleReport() {
        return singleReport;
    }

    public void setSingleReport(String singleReport) {
        this.singleReport = singleReport;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Nodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((Nodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
