/*
 * Persists one NECESSIDADE_PRODUCAO row: a quantidade tied by optional many-to-one links to a
 * DiagnosticoOS, a GradeCor, an ItemPlanejamentoProdLinProd and two kinds of subdivision. Apart
 * from accessors, the only logic is an identity based on the generated id. The mapping annotations
 * sit on the fields, so the JPA provider reads and writes the fields directly, and the accessors
 * serve only callers. Nothing in this mapping requires any link to be set, so a row can be saved
 * with any mix of them, including none.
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
@Table(name = "NECESSIDADE_PRODUCAO")
public class NecessidadeProducao implements InterfaceVO, Serializable {

    /**
     * Ids come from the database sequence GEN_NECESSIDADE_PRODUCAO. With allocationSize 1 the
     * provider takes one value per insert instead of reserving a block, which matches a sequence
     * that steps by 1. The id stays null until the record is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NECESSIDADE_PRODUCAO")
    @SequenceGenerator(name = "GEN_NECESSIDADE_PRODUCAO", sequenceName = "GEN_NECESSIDADE_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_NECESSIDADE_PRODUCAO")
    private Long identificador;

    /**
     * A LAZY fetch lets the provider put off loading the diagnosis until it is first used. The
     * same holds for the other lazy links below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIAGNOSTICO_OS")
    private DiagnosticoOS diagnosticoOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PLANEJ_PROD_LIN_PROD")
    private ItemPlanejamentoProdLinProd itemPlanejProdLinProd;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBDIVISAO_OS_LINHA_PROD")
    private SubdivisaoOSProdLinhaProd subdivisaoOSLinhaProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBDIVISAO_OS_PROD_SOB_ENC")
    private SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public DiagnosticoOS getDiagnosticoOS() {
        return diagnosticoOS;
    }

    public void setDiagnosticoOS(DiagnosticoOS diagnosticoOS) {
        this.diagnosticoOS = diagnosticoOS;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemPlanejamentoProdLinProd getItemPlanejProdLinProd() {
        return itemPlanejProdLinProd;
    }

    public void setItemPlanejProdLinProd(ItemPlanejamentoProdLinProd itemPlanejProdLinProd) {
        this.itemPlanejProdLinProd = itemPlanejProdLinProd;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOSLinhaProd() {
        return subdivisaoOSLinhaProd;
    }

    public void setSubdivisaoOSLinhaProd(SubdivisaoOSProdLinhaProd subdivisaoOSLinhaProd) {
        this.subdivisaoOSLinhaProd = subdivisaoOSLinhaProd;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOSProdSobEnc() {
        return subdivisaoOSProdSobEnc;
    }

    public void setSubdivisaoOSProdSobEnc(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc) {
        this.subdivisaoOSProdSobEnc = subdivisaoOSProdSobEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record (null id) matches only itself, through the check above. The other side
        // is read through its getter, so a lazy proxy subclass that passes the instanceof test
        // still gives its id.
        if (!(obj instanceof NecessidadeProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((NecessidadeProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id: 0 while unsaved, then the id's own hash, so id 7 gives 7. An
        // instance put into a HashSet before saving is not found there once its id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, such as "7", or the four letters "null" before the record is
        // saved.
        return String.valueOf(identificador);
    }
}
