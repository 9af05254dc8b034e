/*
 * Maps one row of ITEM_COMUNICADO_PRODUCAO: one line of a ComunicadoProducao holding a Produto,
 * quantities, pesoBruto and pesoLiquido, a UnidadeMedida, a TipoProducao, a CentroCusto and a
 * CentroEstoque. It owns seven child collections, all cascading every operation with orphan
 * removal. Saving or deleting an item saves or deletes its grade lines, ItemComposicaoCusto rows,
 * ItemEmbalagemProducao rows, ItemEventoOsProdSobEnc rows, FichaTecItemComProducao rows,
 * ItemComProdOutrosCustos rows and requisitions together. Six of those lists are the inverse side
 * of a field on the child, while requisicoes is joined directly by a column on the Requisicao
 * table. Equality and hashing depend only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_COMUNICADO_PRODUCAO")
public class ItemComunicadoProducao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each new item takes exactly one value from
     * GEN_ITEM_COMUNICADO_PRODUCAO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COMUNICADO_PRODUCAO")
    @SequenceGenerator(name = "GEN_ITEM_COMUNICADO_PRODUCAO", sequenceName = "GEN_ITEM_COMUNICADO_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_ITEM_COMUNICADO_PRODUCAO")
    private Long identificador;

    /**
     * The many-to-one references in this class all load lazily and do not cascade, so each target
     * must already be managed when the item is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMUNICADO_PRODUCAO")
    private ComunicadoProducao comunicadoProducao;

    /**
     * Plain text, with its 100-character limit applying to the column definition only. This class
     * does not validate the content.
     */
    @Column(length = 100)
    private String contabilizavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * mappedBy puts the foreign key on GradeItemComunicadoProducao, so the child's
     * itemComunicadoProducao field must point back here for the link to be written.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemComunicadoProducao> gradeItemComunicadoProducao = new ArrayList<>();

    /**
     * Inverse side of ItemComposicaoCusto.itemComProducao, a field name that differs from most
     * other lists. Set both ends, for example item.getItemComposicaoCusto().add(c) together with
     * c.setItemComProducao(item), or the child row is saved without its parent id.
     */
    @OneToMany(mappedBy = "itemComProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemComposicaoCusto> itemComposicaoCusto = new ArrayList<>();

    /**
     * Also mapped by itemComProducao, here on ItemEmbalagemProducao. Dropping an element from this
     * list deletes that row at flush.
     */
    @OneToMany(mappedBy = "itemComProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemEmbalagemProducao> itemEmbProduzidas = new ArrayList<>();

    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc = new ArrayList<>();

    /**
     * The list starts empty, and the getter returns the field itself, so callers add to it in
     * place.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FichaTecItemComProducao> fichasTecnicas = new ArrayList<>();

    /**
     * Inverse of ItemComProdOutrosCustos.itemComunicadoProducao, so each of those rows is saved,
     * merged and deleted with this item.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemComProdOutrosCustos> itensOutrosCustos = new ArrayList<>();

    /**
     * pesoBruto and pesoLiquido are independent nullable values, and this class never derives one
     * from the other.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * quantidadeTotal and quantidadeTotalRef are separate columns, and this class does not
     * recalculate either from the grade lines.
     */
    private Double quantidadeTotal;

    private Double quantidadeTotalRef;

    /**
     * Unlike the other lists, this one has no mappedBy: the item itself writes
     * ID_ITEM_COMUNICADO_PRODUCAO on each Requisicao row. A requisition therefore needs no
     * back-reference, and removing it from the list deletes it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_COMUNICADO_PRODUCAO")
    private List<Requisicao> requisicoes = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO")
    private TipoProducao tipoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    /**
     * Nullable value stored as given, with no check here.
     */
    private Double valorAdCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public String getContabilizavel() {
        return contabilizavel;
    }

    public void setContabilizavel(String contabilizavel) {
        this.contabilizavel = contabilizavel;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public List<GradeItemComunicadoProducao> getGradeItemComunicadoProducao() {
        return gradeItemComunicadoProducao;
    }

    public void setGradeItemComunicadoProducao(List<GradeItemComunicadoProducao> gradeItemComunicadoProducao) {
        this.gradeItemComunicadoProducao = gradeItemComunicadoProducao;
    }

    public List<ItemComposicaoCusto> getItemComposicaoCusto() {
        return itemComposicaoCusto;
    }

    public void setItemComposicaoCusto(List<ItemComposicaoCusto> itemComposicaoCusto) {
        this.itemComposicaoCusto = itemComposicaoCusto;
    }

    public List<ItemEmbalagemProducao> getItemEmbProduzidas() {
        return itemEmbProduzidas;
    }

    public void setItemEmbProduzidas(List<ItemEmbalagemProducao> itemEmbProduzidas) {
        this.itemEmbProduzidas = itemEmbProduzidas;
    }

    public List<ItemEventoOsProdSobEnc> getItemEventoOsProdSobEnc() {
        return itemEventoOsProdSobEnc;
    }

    public void setItemEventoOsProdSobEnc(List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc) {
        this.itemEventoOsProdSobEnc = itemEventoOsProdSobEnc;
    }

    /**
     * The getter and setter use the raw List type, so elements come back as Object and must be
     * cast to ItemComProdOutrosCustos. The setter also accepts any list unchecked.
     */
    public List getItensOutrosCustos() {
        return itensOutrosCustos;
    }

    public void setItensOutrosCustos(List itensOutrosCustos) {
        this.itensOutrosCustos = itensOutrosCustos;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getQuantidadeTotalRef() {
        return quantidadeTotalRef;
    }

    public void setQuantidadeTotalRef(Double quantidadeTotalRef) {
        this.quantidadeTotalRef = quantidadeTotalRef;
    }

    public List<Requisicao> getRequisicoes() {
        return requisicoes;
    }

    public void setRequisicoes(List<Requisicao> requisicoes) {
        this.requisicoes = requisicoes;
    }

    public List<FichaTecItemComProducao> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecItemComProducao> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorAdCusto() {
        return valorAdCusto;
    }

    public void setValorAdCusto(Double valorAdCusto) {
        this.valorAdCusto = valorAdCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item not yet saved (null id) equals only itself, so two new items with the same
        // produto are still distinct.
        if (!(obj instanceof ItemComunicadoProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemComunicadoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the sequence assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or "null" before save.
        return String.valueOf(identificador);
    }
}
