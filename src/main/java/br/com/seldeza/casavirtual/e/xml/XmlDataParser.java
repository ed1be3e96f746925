package br.com.seldeza.casavirtual.e.xml;

import android.content.res.XmlResourceParser;

import br.com.seldeza.casavirtual.vo.IdNamePair;
import br.com.seldeza.casavirtual.vo.NamedValue;
import br.com.seldeza.casavirtual.vo.RegionSummary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *         Singleton class responsible to parser the xml file
 *         inside the application.
 */
public final class XmlDataParser {
    /**
     * Created lazily on first getInstance call and then reused by every caller.
     */
    public static XmlDataParser instance = null;

    public static XmlDataParser getInstance() {
        if (instance == null) {
            instance = new XmlDataParser();
        }
        return instance;
    }

    /**
     * Parse the xml file finding all relations elements and attributes.
     *
     * @param myxml Xml object.
     * @return List of <code>RegionSummary</code>.
     */
    public List parseAppliances(XmlResourceParser myxml) {
        List appliances = new ArrayList();
        try {
            int event = myxml.getEventType();
            boolean isInAparelho = false;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // See tag name and get specific attribute.
                        if (myxml.getName().equalsIgnoreCase("aparelho"))
                            isInAparelho = true;
                        if (isInAparelho) {
                            String tagAttrId = myxml.getAttributeValue(null, "id");
                            String tagAttrNome = myxml.getAttributeValue(null, "nome");
                            String tagAttrPotencia = myxml.getAttributeValue(null, "potencia");
                            String tagAttrPotEficiente = myxml.getAttributeValue(null, "potEficiente");
                            Integer applianceId = null;
                            try {
                                applianceId = Integer.valueOf(tagAttrId);
                            } catch (NumberFormatException ignored) {
                                // A missing or non-numeric id stays null.
                            }
                            // A missing or non-numeric potencia or potEficiente is not caught
                            // here. The exception leaves the method, and the items read so far are
                            // lost.
                            appliances.add(RegionSummary.create(applianceId, tagAttrNome, Double.parseDouble(tagAttrPotencia), Double.parseDouble(tagAttrPotEficiente)));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (myxml.getName().equalsIgnoreCase("aparelho")) {
                            isInAparelho = false;
                        }
                        break;
                }
                // Advancing only after handling the current event means the starting event from
                // getEventType is also examined.
                event = myxml.next();
            }
        } catch (XmlPullParserException e) {
            // Parsing stops; the items read so far are returned.
        } catch (IOException e) {
            // Parsing stops; the items read so far are returned.
        }
        return appliances;
    }

    /**
     * Parse the xml file finding all relations elements and attributes.
     *
     * @param myxml Xml object.
     * @return List of <code>NamedValue</code>.
     */
    public List parseRegions(XmlResourceParser myxml) {
        List regions = new ArrayList<NamedValue>();
        try {
            int event = myxml.getEventType();
            // We loop the event list and we see one event at a time. Always finishing when the document end.
            // Usually the event are: Document, start_Document, Start (tag and attribute), end(only with tag information) and others.
            // There are only those listed cases into the while loop.
            boolean isInRegiao = false;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // See tag name and get specific attribute.
                        if (myxml.getName().equalsIgnoreCase("regiao"))
                            isInRegiao = true;
                        if (isInRegiao) {
                            String tagAttrNome = myxml.getAttributeValue(null, "nome");
                            String tagAttrTarifaMedia = myxml.getAttributeValue(null, "tarifaMedia");
                            // A missing or non-numeric tarifaMedia throws out of the method rather
                            // than being skipped, unlike the parser exceptions below.
                            regions.add(NamedValue.create(tagAttrNome, Double.parseDouble(tagAttrTarifaMedia)));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (myxml.getName().equalsIgnoreCase("regiao")) {
                            isInRegiao = false;
                        }
                        break;
                }
                event = myxml.next();
            }
        } catch (XmlPullParserException e) {
            // Parsing stops; the items read so far are returned.
        } catch (IOException e) {
            // Parsing stops; the items read so far are returned.
        }
        return regions;
    }

    /**
     * Parse the xml file finding all relations elements and attributes.
     *
     * @param myxml Xml object.
     * @return List of <code>IdNamePair</code>.
     */
    public List parseRooms(XmlResourceParser myxml) {
        List rooms = new ArrayList();
        try {
            int event = myxml.getEventType();
            // We loop the event list and we see one event at a time. Always finishing when the document end.
            // Usually the event are: Document, start_Document, Start (tag and attribute), end(only with tag information) and others.
            // There are only those listed cases into the while loop.
            boolean isInComodo = false;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // See tag name and get specific attribute.
                        if (myxml.getName().equalsIgnoreCase("comodo"))
                            isInComodo = true;
                        if (isInComodo) {
                            String tagAttrId = myxml.getAttributeValue(null, "id");
                            String tagAttrNome = myxml.getAttributeValue(null, "nome");

                            // Unlike parseAppliances, a missing or non-numeric id is not tolerated
                            // here. Long.parseLong throws, and that exception is not caught.
                            rooms.add(IdNamePair.create(Long.parseLong(tagAttrId), tagAttrNome));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (myxml.getName().equalsIgnoreCase("comodo")) {
                            isInComodo = false;
                        }
                        break;
                }
                event = myxml.next();
            }
        } catch (XmlPullParserException e) {
            // Parsing stops; the items read so far are returned.
        } catch (IOException e) {
            // Parsing stops; the items read so far are returned.
        }
        return rooms;
    }

}
