/*
 * Persists one adjustment entry for a SubApuracaoICMS, with a value, a TipoAjusteApuracaoIcms type
 * and a complementary description, owning two child lists, ItemSubApIcmsDoc and ItemSubApIcmsProc.
 * Both child types link back through a field they each name ajusteSubApuracaoIcms, so a child
 * belongs to this entry only once that field is set. Persist, merge and remove cascade to both
 * lists, and a child removed from either list is deleted. Equality, hash and text all follow the
 * sequence key.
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
@Table(name = "AJUSTES_SUB_APURACAO_ICMS")
public class AjustesSubApuracaoICMS implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_AJUSTES_SUB_APURACAO_ICMS sequence, one value per insert, and is
     * null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AJUSTES_SUB_APURACAO_ICMS")
    @SequenceGenerator(name = "GEN_AJUSTES_SUB_APURACAO_ICMS", sequenceName = "GEN_AJUSTES_SUB_APURACAO_ICMS", allocationSize = 1)
    @Column(name = "ID_AJUSTES_SUB_APURACAO_ICMS")
    private Long identificador;

    /**
     * Allows 255 characters, five more than the 250-character descriptions in the other adjustment
     * entities, and is not checked here.
     */
    @Column(length = 255)
    private String descricaoCompl;

    /**
     * The two lists share the mappedBy name ajusteSubApuracaoIcms but refer to different child
     * entities, so they are stored apart; both start empty rather than null.
     */
    @OneToMany(mappedBy = "ajusteSubApuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemSubApIcmsDoc> itemSubApIcmsDoc = new ArrayList<>();

    @OneToMany(mappedBy = "ajusteSubApuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemSubApIcmsProc> itemSubApIcmsProc = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_AJUSTE_AP_ICMS")
    private TipoAjusteApuracaoIcms tipoAjusteApIcms;

    /**
     * A Double wrapper, so an entry saved without a value stays null rather than 0.
     */
    private Double valorAjuste;

    /**
     * This entry owns the link: the ID_SUB_APURACAO_ICMS column is written from this field, and
     * the parent loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_APURACAO_ICMS")
    private SubApuracaoICMS subApuracaoICMS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricaoCompl() {
        return descricaoCompl;
    }

    public void setDescricaoCompl(String descricaoCompl) {
        this.descricaoCompl = descricaoCompl;
    }

    public List<ItemSubApIcmsDoc> getItemSubApIcmsDoc() {
        return itemSubApIcmsDoc;
    }

    public void setItemSubApIcmsDoc(List<ItemSubApIcmsDoc> itemSubApIcmsDoc) {
        this.itemSubApIcmsDoc = itemSubApIcmsDoc;
    }

    public List<ItemSubApIcmsProc> getItemSubApIcmsProc() {
        return itemSubApIcmsProc;
    }

    public void setItemSubApIcmsProc(List<ItemSubApIcmsProc> itemSubApIcmsProc) {
        this.itemSubApIcmsProc = itemSubApIcmsProc;
    }

    public TipoAjusteApuracaoIcms getTipoAjusteApIcms() {
        return tipoAjusteApIcms;
    }

    public void setTipoAjusteApIcms(TipoAjusteApuracaoIcms tipoAjusteApIcms) {
        this.tipoAjusteApIcms = tipoAjusteApIcms;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    public SubApuracaoICMS getSubApuracaoICMS() {
        return subApuracaoICMS;
    }

    public void setSubApuracaoICMS(SubApuracaoICMS subApuracaoICMS) {
        this.subApuracaoICMS = subApuracaoICMS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means an unsaved entry, which equals only itself; instanceof also lets a
        // subclass instance with the same key compare equal.
        if (!(obj instanceof AjustesSubApuracaoICMS) || identificador == null) {
            return false;
        }
        return identificador.equals(((AjustesSubApuracaoICMS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, giving the text "null" before the entry is saved.
        return String.valueOf(identificador);
    }
}
